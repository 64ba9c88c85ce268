/*
 * Stand-in of the WeChat SDK (a sign-in service that cannot be had here): the WeChat client of the test device, installed and
 * signed in. It takes requests of a registered app only, and answers a share as the client does: by
 * starting the app's <package>.wxapi.WXEntryActivity with the result.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class WXAPIFactory {
	private static final int CLIENT_API = 0x21020001;
	private static final String EXTRA_CODE = "_wxapi_baseresp_errcode";
	private static final String EXTRA_STR = "_wxapi_baseresp_errstr";
	private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";

	public static IWXAPI createWXAPI(final Context context, final String appId) {
		return new IWXAPI() {
			private boolean registered;

			@Override
			public boolean registerApp(String id) {
				registered = !TextUtils.isEmpty(id) && id.equals(appId);
				return registered;
			}

			@Override
			public int getWXAppSupportAPI() {
				// A fixed level here; the SDK reads it from the installed client.
				return CLIENT_API;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!registered || !(req instanceof SendMessageToWX.Req)) {
					return false;
				}
				WXMediaMessage message = ((SendMessageToWX.Req) req).message;
				boolean ok = message != null && message.mediaObject != null;
				Intent answer = new Intent().setClassName(context.getPackageName(),
						context.getPackageName() + ".wxapi.WXEntryActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.putExtra(EXTRA_CODE, ok ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_SENT_FAILED)
						.putExtra(EXTRA_STR, ok ? "" : "empty message")
						.putExtra(EXTRA_TRANSACTION, req.transaction);
				context.startActivity(answer);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(EXTRA_CODE)) {
					return false;
				}
				SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
				resp.errCode = intent.getIntExtra(EXTRA_CODE, BaseResp.ErrCode.ERR_SENT_FAILED);
				resp.errStr = intent.getStringExtra(EXTRA_STR);
				resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
