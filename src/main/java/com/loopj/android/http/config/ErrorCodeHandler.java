/*
 * Maps an integer error code to a String through a single callback.
 */
package com.loopj.android.http.config;

public interface ErrorCodeHandler {
	public String processError(int errorCode);
}
