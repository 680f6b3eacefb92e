/*
 * Extends the HTTP result holder with a request id and an stime string, and prints both ahead of
 * the inherited fields in toString. The class is marked Serializable.
 */
package com.lordero.xuanke.apiStatus;

import java.io.Serializable;

public class MyApiStatus extends HttpResultStatus implements Serializable {
	private String requestId;
	private String stime;
	
	public String getRequestId() {
		return requestId;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	public String getStime() {
		return stime;
	}
	public void setStime(String stime) {
		this.stime = stime;
	}
	@Override
	public String toString() {
		return "ApiStatus [requestId=" + requestId + ", stime=" + stime
				+ "], toString()=" + super.toString() + "]";
	}
	
	
}
