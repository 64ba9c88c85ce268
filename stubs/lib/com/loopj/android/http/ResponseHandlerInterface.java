/*
 * Replacement of android-async-http's ResponseHandlerInterface (the served jar keeps the members that the
 * app's AutoHttpRequest needs private): only the calls the app and AsyncHttpRequest make.
 */
package com.loopj.android.http;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public interface ResponseHandlerInterface {

	void sendStartMessage();

	void sendFinishMessage();

	/** Reads the response of a request that was executed. */
	void sendResponseMessage(HttpResponse response) throws IOException;

	void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
}
