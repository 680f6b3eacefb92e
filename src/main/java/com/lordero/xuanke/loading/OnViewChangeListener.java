/*
 * Callback that reports a view change as a single int argument.
 */
package com.lordero.xuanke.loading;

public interface OnViewChangeListener {
	public void OnViewChange(int view);
}
