/*
 * Adapts the WeChat SDK to the ThirdParty share interface, where the login-related methods do
 * nothing. share turns a Bundle into a WXMediaMessage chosen by its "type" key and sends it
 * through a lazily created IWXAPI. It also remembers both the bundle and a timestamped transaction
 * id. When WeChat answers, handleIntent forwards the response to the delegate only if its
 * transaction matches, and recordShare later records the remembered bundle, so share must run
 * first for either to have any effect.
 */
package com.belnevia.share.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXMusicObject;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXVideoObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.belnevia.share.Category;
import com.belnevia.share.R;

/**
 * 微信
 * 
 */
public class WChatParty extends ThirdParty {
	/**
	 * Created once by checkAPI from the first context it receives; later contexts never replace
	 * it.
	 */
	private IWXAPI api;
	/**
	 * Parameters of the last share, kept so recordShare can record them after WeChat reports
	 * success.
	 */
	private Bundle bundle;
	/**
	 * Transaction of the last share request, which its response carries back.
	 */
	private String transaction;

	@Override
	public void initInstance(Context context, SharedPreferences sharedPreferences, Category category) {
		super.initInstance(context, sharedPreferences, category);
		Log.v("WChatParty", "initInstance WChatParty = " + category.getWchatAppId());
		checkAPI(context);
	}

	@Override
	public void login(Activity activity, boolean isUpdate, Bundle bundle) {
		Log.v("WChatParty", "wchat login...");
	}

	@Override
	public void logout() {
	}

	@Override
	public void getThirdUser(Activity activity) {
		Log.v("WChatParty", "getThirdUser login...");
	}

	@Override
	public void share(Activity activity, Bundle params) {
		processBundle(params);
		// The client check also registers the app id, so it must run before sendReq; when it fails
		// nothing is sent and the stored bundle and transaction keep their earlier values.
		if (!isSupportSSOLogin(activity)) {
			Toast.makeText(activity.getApplicationContext(), R.string.share_wechat_client_is_not_installed_correctly, Toast.LENGTH_LONG).show();
			return;
		}

		Log.v("WChatParty", "wchat share bundle:" + params);
		checkShareType(params);
		bundle = params;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction is kept in the field as well as on the request so that isOwnResponse can
		// later match the reply to this share.
		req.transaction = transaction = buildTransaction(params.getString("type"));
		req.message = getMediaMessage(params);
		// getScene is protected and non-final, so a subclass can send to another scene while
		// reusing the same message building.
		req.scene = getScene();
		// The return value only tells whether the request was handed to WeChat; the user's outcome
		// arrives later through handleIntent.
		boolean result = api.sendReq(req);
		Log.v("WChatParty", "share ret = " + result);
	}
	
	protected int getScene() {
		return 1;
	}

	private WXMediaMessage getMediaMessage(Bundle bundle) {
		String type = bundle.getString("type");
		// A missing or empty type is treated as an image share.
		if (TextUtils.isEmpty(type)){
			type = "img";
		}

		WXMediaMessage msg = null;
		// Text shares use desc both as the text and as the message description, and they ignore
		// title and thumbnail.
		if ("text".equals(type)) {
			WXTextObject textObj = new WXTextObject();
			textObj.text = bundle.getString("desc");
			Log.v("WChatParty", "textObj.text:" + textObj.text);
			msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			msg.description = textObj.text;
		} else if ("img".equals(type)) {
			WXImageObject imgObj = new WXImageObject();
			// Image shares read image_url, whereas webpage, music and video shares read url.
			imgObj.imageUrl = bundle.getString("image_url");
			msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			msg.title = bundle.getString("title");
			msg.description = bundle.getString("desc");
			msg.thumbData = bundle.getByteArray("thumbData");
		} else if ("webpage".equals(type)) {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = bundle.getString("url");
			msg = new WXMediaMessage(webpage);
			msg.title = bundle.getString("title");
			msg.description = bundle.getString("desc");
			msg.thumbData = bundle.getByteArray("thumbData");
		} else if ("music".equals(type)) {
			WXMusicObject music = new WXMusicObject();
			music.musicUrl = bundle.getString("url");
			msg = new WXMediaMessage();
			msg.mediaObject = music;
			msg.title = bundle.getString("title");
			msg.description = bundle.getString("desc");
			msg.thumbData = bundle.getByteArray("thumbData");
		} else if ("video".equals(type)) {
			WXVideoObject video = new WXVideoObject();
			video.videoUrl = bundle.getString("url");
			msg = new WXMediaMessage(video);
			msg.title = bundle.getString("title");
			msg.description = bundle.getString("desc");
			msg.thumbData = bundle.getByteArray("thumbData");
		} else {
			// An unknown type leaves msg null, and that null is placed on the request unchanged.
			Log.e("WChatParty", "no type!");
		}
		return msg;
	}

	@Override
	public final void recordShare(Bundle bundle) {
		// The argument is ignored and the bundle from the last share is recorded instead, so
		// nothing is recorded before any share.
		Log.v("WChatParty", "recordShare this.bundle = " + this.bundle);
		if( this.bundle != null )
			super.recordShare(this.bundle);
	}

	@Override
	public int getCategory() {
		return 2;
	}

	@Override
	public int getShareDrawable() {
		return R.drawable.com_ic_moments_normal;
	}
	
	@Override
	public int getLabel() {
		return R.string.share_wchat;
	}

	public boolean isSupportSSOLogin(Activity activity) {
		checkAPI(activity);
		boolean result = false;
		// The client's supported API level is compared with a fixed minimum, and any lower value
		// yields false.
		if( api.getWXAppSupportAPI() >= 0x21020001 ){
			result = true;
		}
		if (result) {
			// Only a supported client gets the app id registered by this path.
			api.registerApp(mCategory.getWchatAppId());
		}

		return result;
	}

	@Override
	public void handleIntent(Activity activity, Intent intent, Object delegate) {
		// Delegates that do not implement IWXAPIEventHandler are ignored, and no callback runs.
		if( delegate instanceof IWXAPIEventHandler ){
			Log.v("WChatParty", "handleIntent...");
			// This keeps the activity's getIntent in step with the intent being handled, including
			// one delivered through onNewIntent.
			activity.setIntent(intent);
			checkAPI(activity);
			final IWXAPIEventHandler handler = (IWXAPIEventHandler) delegate;
			// Moments and friend parties both see the intent; only the one whose request it
			// answers passes the response on.
			api.handleIntent(intent, new IWXAPIEventHandler() {
				@Override
				public void onReq(BaseReq req) {
					handler.onReq(req);
				}

				@Override
				public void onResp(BaseResp resp) {
					if (isOwnResponse(resp)) {
						handler.onResp(resp);
					}
				}
			});
		}
	}

	public boolean isOwnResponse(BaseResp resp) {
		// Before any share the transaction is null, so every response is rejected.
		return transaction != null && transaction.equals(resp.transaction);
	}

	private String buildTransaction(final String type) {
		// The type prefixes the millisecond clock, so type img at time 1234 gives img1234, and a
		// null type gives just 1234.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	private void checkAPI(Context context) {
		if (api == null) {
			api = WXAPIFactory.createWXAPI(context, mCategory.getWchatAppId());
		}
	}

	/**
	 * No user id, token or expiry is stored for WeChat, so these getters return empty strings.
	 */
	@Override
	public String getUid() {
		return "";
	}

	@Override
	public String getToken() {
		return "";
	}

	@Override
	public String getExpireIn() {
		return "";
	}

	@Override
	public String getShareService() {
		return null;
	}

	@Override
	public String getKey() {
		return mCategory.getWchatAppId();
	}
	
	@Override
	public String getSecret() {
		return "";
	}

	@Override
	public String getAppId() {
		return mCategory.getWchatSecret();
	}

	@Override
	public String getRedirectUrl() {
		return "";
	}

}
