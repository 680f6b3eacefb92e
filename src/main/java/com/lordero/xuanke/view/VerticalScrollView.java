/*
 * Remembers where each gesture went down and, on every move, compares the horizontal and vertical
 * distance from that point. While the horizontal distance is larger it declines to intercept, so
 * the child keeps receiving the events.
 */
package com.lordero.xuanke.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that does not take over drags that are more horizontal than vertical, so a pager
 * inside it can still be swiped.
 */
public class VerticalScrollView extends ScrollView {
	/**
	 * Origin of the current gesture in this view's coordinates; updated only on ACTION_DOWN.
	 */
	private float downX, downY;

	public VerticalScrollView(Context context) {
		super(context);
	}

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: a move 30 right and 10 down gives 30 greater than 10, so the event is left
			// to the child. Once ScrollView has intercepted a gesture, this method is not asked
			// again for it.
			if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
