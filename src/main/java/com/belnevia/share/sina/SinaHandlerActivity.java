/*
 * Receives Weibo share results: on create or on a new intent the activity hands the intent to
 * ShareManager with itself as the response handler and then finishes, while onResponse maps the
 * result code onto the share listener for the party stored under key 32.
 */
package com.belnevia.share.sina;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.belnevia.share.ShareManager;
import com.belnevia.share.thirdparty.ThirdParty;

public class SinaHandlerActivity extends Activity implements IWeiboHandler.Response {
	/**
	 * @see {@link Activity#onCreate}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareManager.getInstance(this).handleIntent(this, getIntent(), this);
		Log.v("ddd", "onCreate SinaHandlerActivity");
		// Finishing right after dispatch keeps this activity from staying open once the intent has
		// been routed.
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ShareManager.getInstance(this).handleIntent(this, intent, this);
		Log.v("ddd", "onNewIntent SinaHandlerActivity");
		finish();
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		Log.v("ddd", "onResp = " + baseResp.errCode);
		// 32: 新浪微博
		ThirdParty thirdParty = ShareManager.getInstance(this).getThirdParty(32);
		// Codes other than OK, cancel and fail match no case and produce no callback.
		switch (baseResp.errCode) {
			case WBConstants.ErrorCode.ERR_OK:
				if(ShareManager.getInstance(this).getOnShareListener() != null) {
					ShareManager.getInstance(this).getOnShareListener().onComplete(thirdParty, null);
				}
				// Recorded on success whether or not a share listener is set.
				thirdParty.recordShare(null);
				break;
			case WBConstants.ErrorCode.ERR_CANCEL:
				if(ShareManager.getInstance(this).getOnShareListener() != null) {
					ShareManager.getInstance(this).getOnShareListener().onCancel(thirdParty);
				}
				break;
			case WBConstants.ErrorCode.ERR_FAIL:
				if(ShareManager.getInstance(this).getOnShareListener() != null) {
					ShareManager.getInstance(this).getOnShareListener().onError(thirdParty, baseResp.errMsg);
				}
				break;
		}
	}

}
