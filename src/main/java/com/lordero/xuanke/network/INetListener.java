/*
 * Callback through which a request passes a result code and optional strings to its caller.
 */
package com.lordero.xuanke.network;

public interface INetListener {
	void toUI(int netCode, String []data);
}
