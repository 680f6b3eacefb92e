/*
 * Adds a title and a caller-supplied content view to the CustomDialog builder while keeping its
 * two-button handling. create() inflates a different layout and puts the title in its title view.
 * It appends the content view to the container with id message and then wires the buttons through
 * the inherited setButtons. Any text given to setMessage is not used by this create().
 */
package com.lordero.xuanke.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordero.xuanke.R;

/**
 * A dialog of the app's own look with a title over a content view given by the caller.
 */
public class CustomDialog2 extends Dialog {

	public CustomDialog2(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder extends CustomDialog.Builder {
		private String title;
		private View contentView;

		public Builder(Context context) {
			super(context);
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * The view must not have a parent yet, since create() adds it to the dialog's layout; one
		 * view can therefore serve only one created dialog.
		 */
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		@Override
		public Dialog create() {
			CustomDialog2 dialog = new CustomDialog2(context, R.style.CustomDialog);
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_layout3, null);
			dialog.setContentView(layout);
			((TextView) layout.findViewById(R.id.title)).setText(title);
			((ViewGroup) layout.findViewById(R.id.message)).addView(contentView);
			setButtons(dialog, layout);
			return dialog;
		}
	}
}
