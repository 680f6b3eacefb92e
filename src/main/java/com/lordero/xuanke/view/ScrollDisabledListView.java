/*
 * Inherits the all-rows measuring of ListViewForScrollView unchanged and adds nothing but the two
 * constructors.
 */
package com.lordero.xuanke.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ListView that shows all its rows and so never scrolls itself; its ScrollView scrolls it.
 */
public class ScrollDisabledListView extends ListViewForScrollView {

	public ScrollDisabledListView(Context context) {
		super(context);
	}

	public ScrollDisabledListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
