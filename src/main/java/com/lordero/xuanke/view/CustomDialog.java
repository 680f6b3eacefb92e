/*
 * Builds message dialogs in the app's own theme. A Builder collects the message and, for each of
 * two buttons, a text and a listener; create() inflates the layout, fills the message view and
 * wires the buttons. Buttons are wired by the static setButton, reached through the overridable
 * setButtons, so CustomDialog2's builder reuses the same button rules with its own layout.
 * create() only builds the dialog; the caller still has to show it.
 */
package com.lordero.xuanke.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordero.xuanke.R;

/**
 * A message dialog of the app's own look, built with {@link Builder}.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * A null text hides the button and gives it no listener. Otherwise a click calls the listener
	 * with the dialog and which, and nothing here dismisses the dialog, so closing it is up to the
	 * listener. A non-null text therefore needs a non-null listener.
	 */
	private static void setButton(final Dialog dialog, Button button, String text,
			final DialogInterface.OnClickListener listener, final int which) {
		if (text == null) {
			button.setVisibility(View.GONE);
			return;
		}
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onClick(dialog, which);
			}
		});
	}

	public static class Builder {
		/**
		 * Protected because CustomDialog2's builder reads it in its own create().
		 */
		protected Context context;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * A second call replaces both the text and the listener; a null text hides the positive
		 * button.
		 */
		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Same rules as the positive button: a second call replaces both values, and a null text
		 * hides it.
		 */
		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Dialog create() {
			// The dialog is themed by R.style.CustomDialog; the layout is inflated with no parent
			// and then set as the whole content.
			CustomDialog dialog = new CustomDialog(context, R.style.CustomDialog);
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_layout, null);
			dialog.setContentView(layout);
			((TextView) layout.findViewById(R.id.message)).setText(message);
			// Done through setButtons so that a subclass with another layout, but the same button
			// ids, gets the same wiring.
			setButtons(dialog, layout);
			return dialog;
		}

		/** Shows each button with its text, or hides it when none was set; a click hands the dialog and which button to the listener. */
		protected void setButtons(Dialog dialog, View layout) {
			setButton(dialog, (Button) layout.findViewById(R.id.positiveButton), positiveButtonText,
					positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			setButton(dialog, (Button) layout.findViewById(R.id.negativeButton), negativeButtonText,
					negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
		}
	}
}
