/*
 * Shows and hides a dialog used as a progress indicator.
 */
package com.lordero.xuanke.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lordero.xuanke.R;

public class ProgressDialogUtils {
	public static  void  getMyprogressBar(Context mContext,Dialog mDeleteDialog ){
		LayoutInflater ll = LayoutInflater.from(mContext);// 填充主布局

		// The given dialog's content is replaced with the inflated layout each time this is
		// called.
		View view = ll.inflate(R.layout.dilog1, null);
		mDeleteDialog.setContentView(view);
		mDeleteDialog.show();

	}
	public  static  void  exitMyprogressBar(Dialog mDeleteDialog){
		// A null or already hidden dialog is ignored, so this is safe to call more than once.
		if (mDeleteDialog != null) {
		if  (mDeleteDialog.isShowing()){
			mDeleteDialog.dismiss();
		}
		}
		
	}
}
