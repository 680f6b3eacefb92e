/*
 * Holds the status and info strings of a server reply, on top of whatever MyApiStatus carries. It
 * has getters and setters only.
 */
package com.lordero.xuanke.apiStatus;

/**
 * Reply of the old "app" API: status "1" is success, info is the server's message.
 */
public class ApiStatus extends MyApiStatus {
	private String status;
	private String info;

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
}
