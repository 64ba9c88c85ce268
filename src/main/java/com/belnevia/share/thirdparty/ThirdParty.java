/*
 * Base class for each share target, holding the context, preferences, category settings and the
 * login, share and user listeners that callers set. initInstance has to run before the other
 * methods, because they read mPreferences or mCategory. Subclasses supply the target's code, icon,
 * label, credentials and their own login and share flow. The base class turns a share bundle into
 * service requests: share(Bundle, handler) and recordShare both build app, user and service
 * authorizations plus the share payload from bundle keys, then post them to the category's service
 * with the SCC_AT cookie.
 */
package com.belnevia.share.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.config.AutoHttpResponseHandler;
import com.loopj.android.http.config.HttpManager;
import com.belnevia.share.Category;
import com.belnevia.share.listener.OnLoginListener;
import com.belnevia.share.listener.OnRetriveUserListener;
import com.belnevia.share.listener.OnShareListener;
import com.belnevia.share.thrift.TAppAuthorize;
import com.belnevia.share.thrift.TSccAuthorize;
import com.belnevia.share.thrift.TShare;
import com.belnevia.share.thrift.TThirdparty;
import com.belnevia.share.thrift.TUserAuthorize;

import java.util.HashMap;
import java.util.Map;

public abstract class ThirdParty {
	protected Context mContext;
	protected OnLoginListener mOnLoginListener;
	protected OnShareListener mOnShareListener;
	protected OnRetriveUserListener mOnRetriveUserListener;
	/**
	 * Per-target storage for the session; subclasses keep their tokens here.
	 */
	protected SharedPreferences mPreferences;
	/**
	 * Supplies app ids, keys and the service address and cookie.
	 */
	protected Category mCategory;
	
	/**
	 * Subclasses call this first in their own initInstance override.
	 */
	public void initInstance(Context ctx, SharedPreferences prefs, Category category) {
		mContext = ctx;
		mPreferences = prefs;
		mCategory = category;
	}
	
	/**
	 * Changes the caller's bundle: a 250-character "desc" becomes its first 100 characters, while
	 * a null, empty or short one is left unchanged.
	 */
	public void processBundle(Bundle bundle) {
		String desc = bundle.getString("desc");
		if (!TextUtils.isEmpty(desc) && desc.length() > 100) {
			bundle.putString("desc", desc.substring(0, 100));
		}
	}
	
	public void setOnLoginListener(OnLoginListener l) {
		mOnLoginListener = l;
	}
	
	public void setOnShareListener(OnShareListener l) {
		mOnShareListener = l;
	}
	
	public OnShareListener getOnShareListener() {
		return mOnShareListener;
	}
	
	public void setOnRetriveUserListener(OnRetriveUserListener listener) {
		mOnRetriveUserListener = listener; 
	}
	
	/**
	 * Empty by default; subclasses whose SDK answers through activity results override it.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	public void handleIntent(Activity ctx, Intent intent, Object responeManager) {
		
	}
	
	public abstract int getCategory();
	
	public abstract int getShareDrawable();
	
	public abstract int getLabel();
	
	public abstract void login(Activity ctx, boolean isShare, Bundle bundle);

	public abstract void logout();
	
	public abstract void share(Activity ctx, Bundle bundle);
	
	/**
	 * Tags the bundle with this target's category code under "share_category".
	 */
	public void putData(Bundle bundle) {
		bundle.putInt("share_category", this.getCategory());
	}
	
	public abstract void getThirdUser(Activity ctx);
	
	public abstract String getUid();
	
	public abstract String getToken();
	
	public abstract String getExpireIn();
	
	public abstract String getShareService();
	
	public abstract String getAppId();
	
	public abstract String getKey();
	
	public abstract String getSecret();
	
	public abstract String getRedirectUrl();
	
	/**
	 * The base treats a target as logged in; subclasses with their own session override this.
	 */
	public boolean isLogin() {
		return true;
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////
	// share
	
	//Post Share Data to the share service
	public void share(Bundle bundle, AutoHttpResponseHandler handler) {
		
		// Credentials come from the subclass getters; the result goes to the caller's handler, and
		// the path comes from getShareService.
		String appId = this.getAppId();
		String key = this.getKey();
		String secret = this.getSecret();
		String redirectUrl = this.getRedirectUrl();
		
		String uid = this.getUid();
		String token = this.getToken();
		
		String belneviaAppKey = mCategory.getBelneviaAppKey();
		String belneviaDomainKey = mCategory.getBelneviaDomainKey();
		
		Log.v("ThirdParty", "share appId = "+appId);
		Log.v("ThirdParty", "share key = "+key);
		Log.v("ThirdParty", "share redirectUrl = "+redirectUrl);
		Log.v("ThirdParty", "share uid = "+uid);
		Log.v("ThirdParty", "share belneviaAppKey = "+belneviaAppKey);
		Log.v("ThirdParty", "share belneviaDomainKey = "+belneviaDomainKey);
		
		
		TAppAuthorize tAppAuthorize = new TAppAuthorize();
		tAppAuthorize.setAppId(appId);
		tAppAuthorize.setAppKey(key);
		tAppAuthorize.setAppSecret(secret);
		tAppAuthorize.setRedirectUrl(redirectUrl);
		
		TUserAuthorize tUserAuthorize = new TUserAuthorize();
		tUserAuthorize.setUid(uid);
		tUserAuthorize.setAccessToken(token);
		
		TSccAuthorize tSccAuthorize = new TSccAuthorize();
		tSccAuthorize.setAppKey(belneviaAppKey);
		tSccAuthorize.setDomainKey(belneviaDomainKey);
		
		
		TShare tShare = new TShare();
		tShare.setContent(bundle.getString("desc"));
		tShare.setImageUrl(bundle.getString("image_url"));
		tShare.setUrl(bundle.getString("url"));
		tShare.setOwner(bundle.getString("object_id"));
		tShare.setType(bundle.getInt("object_type", 0));
		tShare.setUserId(bundle.getString("user_id"));

		// Keys are the request field names the service reads.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appAuthorize", tAppAuthorize);
		params.put("userAuthorize", tUserAuthorize);
		params.put("sccAuthorize", tSccAuthorize);
		params.put("share", tShare);	
		
		HttpManager hm = HttpManager.create(mCategory.getService());
		hm.setCookie("SCC_AT", mCategory.getSccAt());
		hm.postScc(getShareService(), handler, params);
	}

	//Record Share Data
	public void recordShare(Bundle bundle) {
		
		// Builds the same authorizations and payload as share(Bundle, handler), adds the target
		// type, and posts to a fixed path with no handler, so the result is not reported to
		// anyone.
		String appId = this.getAppId();
		String key = this.getKey();
		String secret = this.getSecret();
		String redirectUrl = this.getRedirectUrl();
		String uid = this.getUid();
		String token = this.getToken();
		String belneviaAppKey = mCategory.getBelneviaAppKey();
		String belneviaDomainKey = mCategory.getBelneviaDomainKey();
		
		
		Log.v("ThirdParty", "recordShare appId = "+appId);
		Log.v("ThirdParty", "recordShare key = "+key);
		Log.v("ThirdParty", "recordShare redirectUrl = "+redirectUrl);
		Log.v("ThirdParty", "recordShare uid = "+uid);
		Log.v("ThirdParty", "recordShare belneviaAppKey = "+belneviaAppKey);
		Log.v("ThirdParty", "recordShare belneviaDomainKey = "+belneviaDomainKey);
		
		TAppAuthorize tAppAuthorize = new TAppAuthorize();
		tAppAuthorize.setAppId(appId);
		tAppAuthorize.setAppKey(key);
		tAppAuthorize.setAppSecret(secret);
		tAppAuthorize.setRedirectUrl(redirectUrl);
		
		TUserAuthorize tUserAuthorize = new TUserAuthorize();
		tUserAuthorize.setUid(uid);
		tUserAuthorize.setAccessToken(token);
		
		TSccAuthorize tSccAuthorize = new TSccAuthorize();
		tSccAuthorize.setAppKey(belneviaAppKey);
		tSccAuthorize.setDomainKey(belneviaDomainKey);
		
		TShare tShare = new TShare();
		tShare.setContent(bundle.getString("desc"));
		tShare.setUrl(bundle.getString("url"));
		tShare.setOwner(bundle.getString("object_id"));
		tShare.setType(bundle.getInt("object_type", 0));
		tShare.setUserId(bundle.getString("user_id"));
		tShare.setImageUrl(bundle.getString("image_url"));
		Log.v("ThirdParty", "recordShare getImageUrl:"+tShare.getImageUrl());

		Map<String, Object> params = new HashMap<String, Object>();
		// Holds null when the category code has no case in getServicePartyType.
		params.put("thirdparty", this.getServicePartyType());
		params.put("appAuthorize", tAppAuthorize);
		params.put("userAuthorize", tUserAuthorize);
		params.put("sccAuthorize", tSccAuthorize);
		params.put("share", tShare);
		
		HttpManager hm = HttpManager.create(mCategory.getService());
		hm.setCookie("SCC_AT", mCategory.getSccAt());
		hm.postScc("/oShareService?_m=recordShare", null, params);
	}

	/**
	 * Examples: TencentParty's 8 gives QQ_QZONE, WChatFriendParty's 4 gives WEIXIN, and a code
	 * with no case gives null.
	 */
	private TThirdparty getServicePartyType() {
		TThirdparty partyType = null;
		// Category codes must match the values returned by each subclass's getCategory; the friend
		// shares (16, 4) go through the QQ and WeChat apps.
		switch (this.getCategory()) {
		case 1:
			partyType = TThirdparty.RENREN;
			break;
		case 32:
			partyType = TThirdparty.SINA_WEIBO;
			break;
		case 8:
		case 16:
			partyType = TThirdparty.QQ_QZONE;
			break;
		case 2:
		case 4:
			partyType = TThirdparty.WEIXIN;
			break;
		}
		return partyType;
	}
	
	/**
	 * Fills "type" only when it is absent: "img" if "image_url" is non-empty, otherwise "text"; a
	 * type already set is kept.
	 */
	protected void checkShareType(Bundle bundle) {
		String type = bundle.getString("type");
		if (TextUtils.isEmpty(type)) {
			String url = bundle.getString("image_url");
			if (TextUtils.isEmpty(url)) {
				bundle.putString("type", "text");
			} else {
				bundle.putString("type", "img");
			}
		}
	}
}
