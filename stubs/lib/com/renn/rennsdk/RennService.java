/*
 * Stand-in of the Renren SDK (a sign-in service that cannot be had here): the Renren API as it answers for the signed-in test user,
 * on the main looper; nothing goes over the network.
 */
package com.renn.rennsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.renn.rennsdk.exception.RennException;
import com.renn.rennsdk.param.GetUserParam;
import com.renn.rennsdk.param.PutShareUrlParam;
import com.renn.rennsdk.param.RennParam;

import org.json.JSONObject;

/**
 * Throws RennException at once when the client is not logged in; otherwise every request gets
 * exactly one callback: a canned JSON reply for a share or profile call, or an onFailed code.
 */
public class RennService {
	private final RennClient mClient;
	private long mShareIds = 1000;

	RennService(RennClient client) {
		mClient = client;
	}

	public void sendAsynRequest(final RennParam param, final RennExecutor.CallBack callBack) throws RennException {
		if (!mClient.isLogin()) {
			throw new RennException("not login");
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (param instanceof PutShareUrlParam) {
					PutShareUrlParam share = (PutShareUrlParam) param;
					if (TextUtils.isEmpty(share.getUrl())) {
						callBack.onFailed("INVALID_PARAMETER", "url is empty");
						return;
					}
					callBack.onSuccess(new RennResponse("{\"response\":{\"id\":" + (++mShareIds) + ",\"ownerId\":"
							+ RennClient.TEST_UID + ",\"url\":" + JSONObject.quote(share.getUrl()) + ",\"comment\":"
							+ JSONObject.quote(share.getComment()) + "}}"));
				} else if (param instanceof GetUserParam) {
					callBack.onSuccess(new RennResponse("{\"response\":{\"id\":" + RennClient.TEST_UID
							+ ",\"name\":\"南京校园测试\",\"avatar\":[{\"size\":\"HEAD\",\"url\":"
							+ "\"http://127.0.0.1:18080/avatar/rr_head.jpg\"},{\"size\":\"LARGE\",\"url\":"
							+ "\"http://127.0.0.1:18080/avatar/rr_large.jpg\"}],\"basicInformation\":"
							+ "{\"sex\":\"MALE\",\"birthday\":\"1995-09-01\",\"homeTown\":\"江苏 南京\"}}}"));
				} else {
					callBack.onFailed("UNKNOWN_API", "unknown request");
				}
			}
		});
	}
}
