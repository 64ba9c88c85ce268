/*
 * Replacement of android-async-http's AsyncHttpRequest on the Apache httpclient 4.0.1 (the served jar keeps
 * the members that the app's AutoHttpRequest uses private): runs one request on the calling thread and
 * hands the response to its handler, retrying as the client's retry handler allows.
 */
package com.loopj.android.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

public class AsyncHttpRequest implements Runnable {
	protected final AbstractHttpClient client;
	protected final HttpContext context;
	protected final HttpUriRequest request;
	protected final ResponseHandlerInterface responseHandler;

	public AsyncHttpRequest(AbstractHttpClient client, HttpContext context, HttpUriRequest request,
			ResponseHandlerInterface responseHandler) {
		this.client = client;
		this.context = context;
		this.request = request;
		this.responseHandler = responseHandler;
	}

	@Override
	public void run() {
		if (responseHandler != null) {
			responseHandler.sendStartMessage();
		}
		try {
			makeRequestWithRetries();
		} catch (IOException e) {
			if (responseHandler != null) {
				responseHandler.sendFailureMessage(0, null, null, e);
			}
		}
		if (responseHandler != null) {
			responseHandler.sendFinishMessage();
		}
	}

	protected void makeRequestWithRetries() throws IOException {
		HttpRequestRetryHandler retryHandler = client.getHttpRequestRetryHandler();
		int executionCount = 0;
		while (true) {
			try {
				HttpResponse response = client.execute(request, context);
				if (responseHandler != null) {
					responseHandler.sendResponseMessage(response);
				} else if (response.getEntity() != null) {
					response.getEntity().consumeContent();
				}
				return;
			} catch (IOException e) {
				if (retryHandler == null || !retryHandler.retryRequest(e, ++executionCount, context)) {
					throw e;
				}
			}
		}
	}
}
