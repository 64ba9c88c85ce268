/*
 * Stand-in of the Sina Weibo SDK (a sign-in service that cannot be had here): the Weibo client of the test device, installed and
 * signed in. A share request is answered as the client does, by starting the app's response activity
 * (action ACTION_SDK_REQ_ACTIVITY) with the result.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.exception.WeiboShareException;

public class WeiboShareSDK {
	static final String ACTION_RESPONSE = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
	private static final String EXTRA_CODE = "_weibo_resp_errcode";
	private static final String EXTRA_MSG = "_weibo_resp_errstr";
	private static final String EXTRA_TRANSACTION = "_weibo_transaction";
	/** The client version's share API level (multi-message support starts at 10351). */
	private static final int CLIENT_API = 10351;

	public static IWeiboShareAPI createWeiboAPI(final Context context, final String appKey) {
		return new IWeiboShareAPI() {
			private boolean registered;

			@Override
			public boolean registerApp() {
				registered = !TextUtils.isEmpty(appKey);
				return registered;
			}

			@Override
			public boolean checkEnvironment(boolean throwException) throws WeiboShareException {
				return true;
			}

			@Override
			public boolean isWeiboAppSupportAPI() {
				return true;
			}

			@Override
			public int getWeiboAppSupportAPI() {
				return CLIENT_API;
			}

			@Override
			public boolean sendRequest(BaseRequest request) {
				if (!registered) {
					return false;
				}
				boolean ok = request.hasContent();
				Intent answer = new Intent(ACTION_RESPONSE).setPackage(context.getPackageName())
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.putExtra(EXTRA_CODE, ok ? WBConstants.ErrorCode.ERR_OK : WBConstants.ErrorCode.ERR_FAIL)
						.putExtra(EXTRA_MSG, ok ? "" : "empty message")
						.putExtra(EXTRA_TRANSACTION, request.transaction);
				context.startActivity(answer);
				return true;
			}

			@Override
			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
				if (intent == null || !intent.hasExtra(EXTRA_CODE)) {
					return false;
				}
				BaseResponse response = new BaseResponse();
				response.errCode = intent.getIntExtra(EXTRA_CODE, WBConstants.ErrorCode.ERR_FAIL);
				response.errMsg = intent.getStringExtra(EXTRA_MSG);
				response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
				handler.onResponse(response);
				return true;
			}
		};
	}
}
