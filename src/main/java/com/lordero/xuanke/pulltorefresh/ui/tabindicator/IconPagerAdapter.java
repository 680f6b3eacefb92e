package com.lordero.xuanke.pulltorefresh.ui.tabindicator;

/**
 * Adapter that supplies an icon resource for each page.
 */
public interface IconPagerAdapter {
	
	/**
	 * Icon resource for the page at index, for indexes 0 to getCount()-1.
	 */
	public int getIconResId(int index);
	
	// From PagerAdapter
	/**
     * Return the number of views available.
     */
    public int getCount();

}
