/*
 * Runs one message-sync request off the main thread and stores the server's new sync key.
 * doInBackground sends a GET to the API's syncMessage endpoint with two keys: the locally saved
 * sync key and the key passed as the task's first argument. onPostExecute then parses the response
 * on the main thread and passes a successful result to ChatManager.saveSyncKey. Any failure leaves
 * the saved key unchanged.
 */
package org.elderen.push.http;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.URLEncoder;

import org.elderen.push.ChatManager;
import org.elderen.push.config.L;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class IMSyncHttp extends AsyncTask<Object, Object, Object> {

	private ChatManager chatManager;

	public IMSyncHttp(ChatManager chatManager) {
		this.chatManager = chatManager;
	}

	// 这里可以写一些初始化的操作
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

	// 发起一个 HTTP 请求，向我们的服务器做一些操作
	@SuppressWarnings("deprecation")
	@Override
	protected Object doInBackground(Object... params) {
		HttpClient httpClient = HttpClientConf.getHttpClient();
		HttpGet httpRequest = null;
		HttpResponse httpResponse;
		String result = null;
		try {
			// Both keys are URL-encoded; the deprecated one-argument encode uses the platform
			// default charset, which is why the deprecation warning is suppressed. A null first
			// argument becomes the text "null". A call with no arguments throws, the exception is
			// caught below, and the task yields null.
			String synckey = URLEncoder.encode(chatManager.getSyncKey());
			String compare_synckey = URLEncoder.encode(String.valueOf(params[0]));

			String url = chatManager.getApiUrl() + "/oImService?_m=syncMessage&localLatestSyncKey=" + synckey + "&syncKey=" + compare_synckey + "&scope=0";
			httpRequest = new HttpGet(url);
			L.d("IMSyncHttp httpRequest = " + httpRequest.getURI());
			httpRequest.addHeader("SCC-AT", chatManager.getSccAt());
			httpResponse = httpClient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpEntity = httpResponse.getEntity();
				result = EntityUtils.toString(httpEntity);
			} else if (httpResponse.getEntity() != null) {
				// Draining a non-200 body releases the pooled connection; otherwise it would stay
				// leased, and later requests could wait out the 10-second pool timeout.
				httpResponse.getEntity().consumeContent();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/*
	 * 这里可以拿到 doInBackground 返回的值，而且可以操作 UI 控件
	 */
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			L.d("IMSyncHttp result = " + result);
			if (null != result) {
				JSONObject object = new JSONObject(result.toString());
				String code = object.optString("code");
				String ret = object.optString("ret");
				if ("0".equals(code)) {
					// ret may arrive as a nested object or as a JSON string, and optString yields
					// JSON text either way. For example, {"code":"0","ret":{"syncKey":"42"}} saves
					// key "42" together with that ret text. Any other code is ignored.
					String syncKey = new JSONObject(ret).optString("syncKey");
					chatManager.saveSyncKey(syncKey, ret);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
