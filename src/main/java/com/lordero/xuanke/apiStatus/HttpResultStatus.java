package com.lordero.xuanke.apiStatus;

import android.text.TextUtils;

/**
 * http返回参数状态
 * 
 */
public class HttpResultStatus {
	// 返回的服务状态
	private int responseCode;

	private String body;

	// 是否异常超时了
	private boolean isException;

	/**
	 * @return the responseCode
	 */
	public int getResponseCode() {
		return responseCode;
	}

	/**
	 * @param responseCode
	 *            the responseCode to set
	 */
	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	/**
	 * @return the body
	 */
	public String getBody() {
		return body;
	}

	/**
	 * @param body
	 *            the body to set
	 */
	public void setBody(String body) {
		this.body = body;
	}

	/**
	 * @return the isException
	 */
	public boolean isException() {
		return isException;
	}

	/**
	 * @param isTimeout
	 *            the isException to set
	 */
	public void setException(boolean isTimeout) {
		this.isException = isTimeout;
	}

	/**
	 * 根据另外一个网络访问参数重新赋值
	 * 
	 * @param status
	 */
	public void setHttpResultStatus(HttpResultStatus status) {
		// A null source leaves every field unchanged. The body string reference is shared, not
		// copied.
		if (status != null) {
			responseCode = status.getResponseCode();
			body = status.getBody();
			isException = status.isException();
		}
	}

	/**
	 * Any non-200 code, a null or empty body, or the exception flag counts as a failure, so a 200
	 * response with an empty body is still an error.
	 */
	public boolean isNetConnectError() {

		if (responseCode != 200 || TextUtils.isEmpty(body) || isException)
			return true;
		else
			return false;
	}

	@Override
	public String toString() {
		return "HttpResultStatus{" + "responseCode=" + responseCode + ", body='" + body + '\'' + ", isException="
				+ isException + '}';
	}
}
