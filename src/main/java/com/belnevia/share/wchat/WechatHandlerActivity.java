/*
 * Activity that receives WeChat's result intents, passes each one to ShareManager with itself as
 * the event handler, then finishes. The response goes to the friend party (key 4) when that
 * party's last transaction matches and to key 2 otherwise. Its error code then becomes a
 * completion, error or cancel callback on the share listener.
 */
package com.belnevia.share.wchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.belnevia.share.ShareManager;
import com.belnevia.share.thirdparty.ThirdParty;
import com.belnevia.share.thirdparty.WChatParty;

public class WechatHandlerActivity extends Activity implements IWXAPIEventHandler {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareManager.getInstance(this).handleIntent(this, getIntent(), this);
		Log.v("ddd", "onCreate WechatHandlerActivity");
		// Finishing right after handling means the activity does not stay on screen.
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// This path handles a result delivered while the activity is already running.
		ShareManager.getInstance(this).handleIntent(this, intent, this);
		Log.v("ddd", "onNewIntent WechatHandlerActivity");
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
		Log.v("ddd", "onResp = ");
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.v("ddd", "onResp = " + resp.errCode + " " + resp.getType());

		// Key 2 matches the category returned by WChatParty.getCategory; a share to a friend
		// answers for the friend party (key 4).
		ThirdParty wchatParty = ShareManager.getInstance(this).getThirdParty(2);
		ThirdParty friendParty = ShareManager.getInstance(this).getThirdParty(4);
		if (friendParty != null && ((WChatParty) friendParty).isOwnResponse(resp)) {
			wchatParty = friendParty;
		}
		// Only success also records the share, and any other error code leaves the switch with no
		// listener call.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// show message
			if (ShareManager.getInstance(this).getOnShareListener() != null) {
				ShareManager.getInstance(this).getOnShareListener().onComplete(wchatParty, null);
			}
			// record count
			wchatParty.recordShare(null);
			break;

		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			if (ShareManager.getInstance(this).getOnShareListener() != null) {
				ShareManager.getInstance(this).getOnShareListener().onError(wchatParty, resp.errStr);
			}
			break;

		case BaseResp.ErrCode.ERR_USER_CANCEL:
			if (ShareManager.getInstance(this).getOnShareListener() != null) {
				ShareManager.getInstance(this).getOnShareListener().onCancel(wchatParty);
			}
			break;
		}

	}

}
