package com.lordero.xuanke.pulltorefresh.ui.tabindicator;

import android.support.v4.view.ViewPager;

/**
 * Extends the pager's page change listener so the indicator itself can be registered on the
 * ViewPager it is bound to and follow scrolling and selection.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

	/**
	 * Bind the indicator to a ViewPager.
	 * 
	 * @param view 
	 * 			mviewPager
	 */
	void setViewPager(ViewPager view);
	
	/**
	 * Bind the indicator to a ViewPager and set its origin position.
	 * 
	 * @param view 
	 * 			mviewPager
	 * @param initialPosition The position on the ViewPager that has focus.
     */
	void setViewPager(ViewPager view, int initialPosition);
	
	
    /**
     * Bind the indicator to a ViewPager and set the current screen.
     *
     * @param item The position on the ViewPager that has focus.
     */
    void setCurrentItem(int item);

    /**
     * Bind the indicator to a the ViewPager's OnPageChangeListener. Methods on
     * the supplied listener will be called back in addition to typical
     * PageIndicator behavior.
     *
     * @param listener
     *            Your OnTabPageChangeListener callback.
     */
	void setOnPageChangeListener(OnTabPageChangeListener listener);
	
	/**
	 * Called when the count is change by your adapter
	 */
	void notifyDataSetChanged();
 
}
