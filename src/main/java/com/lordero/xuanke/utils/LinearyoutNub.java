/*
 * Inflates the tab item content layout as a free LinearLayout.
 */
package com.lordero.xuanke.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lordero.xuanke.R;

public class LinearyoutNub {
	// 创建一个线性布局
		public static LinearLayout CreateLin(Context mContext) {
			LinearLayout linear = null;
			LayoutInflater ll = LayoutInflater.from(mContext);
			// With a null root, the inflated root is not attached and gets no layout params from a
			// parent.
			linear = (LinearLayout) ll.inflate(
					R.layout.activity_tab_new_item_content, null);
			return linear;
		}
}
