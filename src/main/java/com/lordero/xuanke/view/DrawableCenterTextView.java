/*
 * Centring is done by shifting the canvas, not by changing the layout. On every draw, onDraw reads
 * the compound drawables, sets the gravity and translates the canvas before TextView draws. The
 * gravity read at construction is put back whenever neither side drawable exists.
 */
package com.lordero.xuanke.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView that draws its left (or else right) compound drawable and its text as one centred
 * block. Without such a drawable it keeps the gravity of its layout.
 */
public class DrawableCenterTextView extends TextView {
	/**
	 * Gravity from the layout attributes, captured once so it can be restored after onDraw has
	 * overwritten it.
	 */
	private final int gravity;

	public DrawableCenterTextView(Context context) {
		this(context, null);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gravity = getGravity();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		boolean left = drawables[0] != null;
		Drawable side = left ? drawables[0] : drawables[2];
		if (side == null) {
			setGravity(gravity);
		} else {
			// The block is pushed to one side, then moved back by half of the free width.
			setGravity((left ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
			// Room left beside drawable, drawable padding and text. Example: width 300, paddings
			// 10 and 10, drawable 24, drawable padding 8 and text 120 leave 128 free; half of
			// that, 64, is the shift.
			float free = getWidth() - getPaddingLeft() - getPaddingRight() - side.getBounds().width()
					- getCompoundDrawablePadding() - getPaint().measureText(getText().toString());
			// Clamped at zero, so text wider than the room is drawn from the edge instead of being
			// pushed past it.
			free = Math.max(0, free) / 2;
			canvas.translate(left ? free : -free, 0);
		}
		super.onDraw(canvas);
	}
}
