/*
 * Catches Back before the input method sees it. Both the down and the up event are consumed, and
 * only on the up event is the hosting activity asked to hide the keyboard and the comment box. The
 * context is cast to PlaybackDetailActivity, so the view works only inside that activity.
 */
package com.lordero.xuanke.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.lordero.xuanke.activity.PlaybackDetailActivity;

/**
 * The comment box of PlaybackDetailActivity: Back, even while the input method is showing, closes
 * the box and the keyboard through the activity.
 */
public class EditTextPreIme extends EditText {

	public EditTextPreIme(Context context) {
		super(context);
	}

	public EditTextPreIme(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				((PlaybackDetailActivity) getContext()).hideSoftInputAndCommentEditView();
			}
			// The down event is consumed too, so neither the input method nor the activity sees
			// half of a Back press.
			return true;
		}
		return super.dispatchKeyEventPreIme(event);
	}
}
