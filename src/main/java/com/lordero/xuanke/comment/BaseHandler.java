/*
 * Sends each message it receives to its target's onMessage. When the message is IHandler.APP_EXIT,
 * it then closes every activity and the process.
 */
package com.lordero.xuanke.comment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler that passes each message to its target; IHandler.APP_EXIT then leaves the app.
 */
public class BaseHandler<T extends IHandler> extends Handler {
	private final T target;

	public BaseHandler(T target) {
		// Bound to the main looper, so onMessage always runs on the UI thread, whichever thread
		// created the handler.
		super(Looper.getMainLooper());
		this.target = target;
	}

	@Override
	public void handleMessage(Message msg) {
		// The target handles APP_EXIT first, which lets it react before the app shuts down.
		target.onMessage(msg);
		if (msg.what == IHandler.APP_EXIT) {
			AppManager.getAppManager().appExit();
		}
	}
}
