/*
 * Turns one HTTP response into a single onSuccess or onFailure call, posted to the thread that
 * built the handler. sendResponseMessage runs where the request runs. It reads the whole body as
 * UTF-8 and sends any status but 200, or a body that is not a JSON object, to failure; otherwise
 * it posts the envelope's fields. Subclasses override the two callbacks, and the default onFailure
 * only logs. Start and finish messages do nothing.
 */
package com.loopj.android.http.config;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.loopj.android.http.ResponseHandlerInterface;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the scc reply envelope {"code":"0","msg":"...","ret":...} and calls onSuccess with the scc code
 * as state, the HTTP status as code, ret as text and msg as description, on the thread that built the
 * handler (the main thread when that one has no looper).
 */
public class AutoHttpResponseHandler implements ResponseHandlerInterface {
	private final Handler mHandler;
	private boolean mRetryRequest;
	private HttpManager.HttpConfig mHttpConfig;

	public AutoHttpResponseHandler() {
		// The looper is taken at construction, so build the handler on the thread that should get
		// the callbacks.
		Looper looper = Looper.myLooper();
		mHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
	}

	public void setRetryRequest(boolean retryRequest) {
		mRetryRequest = retryRequest;
	}

	public void setHttpConfig(HttpManager.HttpConfig httpConfig) {
		mHttpConfig = httpConfig;
	}

	@Override
	public void sendStartMessage() {
	}

	@Override
	public void sendFinishMessage() {
	}

	@Override
	public void sendResponseMessage(HttpResponse response) throws IOException {
		final Header[] headers = response.getAllHeaders();
		final int status = response.getStatusLine().getStatusCode();
		// No entity gives "", which then fails JSON parsing and reaches onFailure with status 200.
		final String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
		if (status != 200) {
			sendFailureMessage(status, headers, body.getBytes("UTF-8"), null);
			return;
		}
		try {
			final JSONObject reply = new JSONObject(body);
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// A missing or non-numeric code gives -1, a missing ret gives null and a
					// missing msg gives an empty string.
					onSuccess(headers, reply.optInt("code", -1), status, reply.optString("ret", null),
							reply.optString("msg", ""));
				}
			});
		} catch (JSONException e) {
			sendFailureMessage(status, headers, body.getBytes("UTF-8"), e);
		}
	}

	@Override
	public void sendFailureMessage(final int statusCode, final Header[] headers, final byte[] responseBody,
			final Throwable error) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				onFailure(statusCode, headers, responseBody, error);
			}
		});
	}

	protected void onSuccess(Header[] headers, int state, int code, String resultString, String description) {
	}

	protected void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// The prefix is added only after setHttpConfig has been called.
		Log.e("AutoHttpResponseHandler", "request failed, status " + statusCode
				+ (mHttpConfig != null ? " at " + mHttpConfig.getPrefix() : ""), error);
	}
}
