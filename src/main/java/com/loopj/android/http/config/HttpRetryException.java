/*
 * Unchecked exception, so throwing methods need not declare it; it takes an optional detail
 * message.
 */
package com.loopj.android.http.config;

public class HttpRetryException extends RuntimeException {
	@SuppressWarnings("unused")
	public HttpRetryException() {
		super();
	}

	public HttpRetryException(String detailMessage) {
		super(detailMessage);
	}
}
