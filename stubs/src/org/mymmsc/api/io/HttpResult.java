// Stand-in for org.mymmsc.api's HttpResult: the status, UTF-8 body and error text of one request.
package org.mymmsc.api.io;

public class HttpResult {
	int status = 404;
	String body;
	String error;

	public int getStatus() {
		return status;
	}

	public String getBody() {
		return body;
	}

	public String getError() {
		return error;
	}
}
