package com.lordero.xuanke.pulltorefresh.ui.tabindicator;

/**
 * Lets an indicator ask whether the tab at index shows its new-message marker.
 */
public interface TabAdapterInterface {
	// return current tab has new message
	public boolean isShowNewTips(int index);
}
