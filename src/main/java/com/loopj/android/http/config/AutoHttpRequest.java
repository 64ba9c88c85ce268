package com.loopj.android.http.config;

import android.util.Log;

import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.IOException;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * Request that first runs the configured interceptor chain, then retries the whole request when
 * the session has expired.
 */
public class AutoHttpRequest extends AsyncHttpRequest {
	private HttpManager.HttpConfig mHttpConfig;

	public AutoHttpRequest(AbstractHttpClient client, HttpContext context,
			HttpUriRequest request, ResponseHandlerInterface responseHandler,
			HttpManager.HttpConfig httpConfig) {
		super(client, context, request, responseHandler);
		mHttpConfig = httpConfig;
	}

	@Override
	public void run() {
		if (responseHandler != null) {
			responseHandler.sendStartMessage();
		}
		Log.v("AutoHttpRequest", mHttpConfig.getPrefix());
		try {
			// Any throwable from the interceptors is only printed, so a failing interceptor never
			// stops the request itself.
			new HttpMethodInvocation(mHttpConfig.getInterceptor().iterator())
					.proceed();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		if (responseHandler instanceof AutoHttpResponseHandler) {
			AutoHttpResponseHandler handler = (AutoHttpResponseHandler) responseHandler;
			handler.setRetryRequest(true);
			handler.setHttpConfig(mHttpConfig);
		}

		boolean requeted = true;
		boolean resent = false;
		// An IOException whose message marks an expired session loops back and sends the request
		// once more; if the session is still expired then, it is reported as a failure.
		while (requeted) {
			Log.v("AutoHttpRequest", "run...");
			try {
				makeRequestWithRetries();
			} catch (IOException e) {
				String eMsg = e.getMessage();
				Log.v("AutoHttpRequest", "IOException msg = " + eMsg);
				// an expired session makes the request run again, once
				if ("session is out date!".equals(eMsg) && !resent) {
					resent = true;
					continue;
				}

				if (responseHandler != null) {
					responseHandler.sendFailureMessage(0, null, null, e);
				}
			}

			// Reached after success or a reported failure, so the loop ends unless the session
			// case continued above.
			requeted = false;
		}

		// The finish message is sent once, after all repeats, so handlers see a single start and
		// finish pair.
		if (responseHandler != null) {
			responseHandler.sendFinishMessage();
		}
	}

}
