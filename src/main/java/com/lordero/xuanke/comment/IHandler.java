/*
 * Callback for handler messages, plus a shared app-exit message code.
 */
package com.lordero.xuanke.comment;

import android.os.Message;

public interface IHandler {
	public static final int APP_EXIT = 999999;
	public void onMessage(Message msg);
}
