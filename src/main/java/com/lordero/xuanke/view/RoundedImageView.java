/*
 * Clips each draw pass to an oval spanning the view's full width and height, then lets ImageView
 * draw the picture inside that clip.
 */
package com.lordero.xuanke.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside an oval, so a square one shows a round picture.
 */
public class RoundedImageView extends ImageView {
	/**
	 * Reused across draws and reset every time, so a resized view gets a new oval without a new
	 * Path being allocated.
	 */
	private final Path path = new Path();

	public RoundedImageView(Context context) {
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		// The oval covers the whole view, padding included; a 100 by 60 view gives a flat ellipse,
		// not a circle.
		path.addOval(new RectF(0, 0, getWidth(), getHeight()), Path.Direction.CW);
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
