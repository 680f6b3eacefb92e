package com.lordero.xuanke.pulltorefresh.ui.tabindicator;

/**
 * A PageChange callback interface for the IPageIndicators
 *
 */
public interface OnTabPageChangeListener {
	
	/**
	 * Called when the current page is scrolled.
	 * 
	 * @param position
	 *            Position index of the first page currently being displayed.
	 *            Page position+1 will be visible if positionOffset is nonzero.
	 * @param positionOffset
	 *            Value from [0, 1) indicating the offset from the page at
	 *            position.
	 * @param positionOffsetPixels
	 *            Value in pixels indicating the offset from position.
	 */
	void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels);
	
	/**
	 * tab page has been selected
	 * 
	 * @param isUserSelect
	 *            returns true if the current selection was performed by the user
	 * @param position index of tab selected
	 */
	void onTabPageChange(int position, int oldPostion, boolean isUserSelect);
	
	/**
	 * Called when the scroll state changes. Useful for discovering when the
	 * user begins dragging, when the pager is automatically settling to the
	 * current page, or when it is fully stopped/idle.
	 * 
	 * @param state
	 *            The new scroll state.
	 */
	void onPageScrollStateChanged(int state);

}
