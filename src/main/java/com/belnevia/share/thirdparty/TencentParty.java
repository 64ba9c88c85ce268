/*
 * Connects the share framework to QQ and Qzone through the Tencent SDK. The session lives in
 * shared preferences under "openid", "access_token" and "expires_in" (an end time in ms).
 * initInstance loads it into mTencent, the login listener writes it, logout removes it, and
 * isLogin reloads it into the SDK before asking whether it is valid. share first checks that the
 * QQ app is present; without a valid session it logs in with the share request attached, and
 * UiListener calls share again once login completes. A completed share is then reported to the
 * service through recordShare, and getThirdUser fetches the profile with the current token.
 */
package com.belnevia.share.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.utils.SystemUtils;
import com.belnevia.share.Category;
import com.belnevia.share.Credential;
import com.belnevia.share.R;
import com.belnevia.share.ThirdUser;
import com.belnevia.share.listener.OnLoginListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentParty extends ThirdParty {
	protected QQAuth mQQAuth;
	/**
	 * SDK client whose openid and token are set from preferences here and in isLogin; the share,
	 * login and user-info calls use the session held in it.
	 */
	protected Tencent mTencent;
	

	@Override
	public void initInstance(Context ctx, SharedPreferences prefs, Category category) {
		// Must run first: mContext and mPreferences, used just below, are set by the base class.
		super.initInstance(ctx, prefs, category);
		mQQAuth = QQAuth.createInstance(category.getTencentAppId(), mContext);
		mTencent = Tencent.createInstance(category.getTencentAppId(), mContext);
		String qqOpenId = mPreferences.getString("openid", "");
		if (!TextUtils.isEmpty(qqOpenId)) {
			mTencent.setOpenId(qqOpenId);
		}
		String qqAccessToken = mPreferences.getString("access_token", "");
		String qqExpiresIn = mPreferences.getString("expires_in", "");
		// The token is restored only when an expiry is also stored, since getExpireIn parses that
		// stored end time into the remaining seconds the SDK takes.
		if (!TextUtils.isEmpty(qqAccessToken) && !TextUtils.isEmpty(qqExpiresIn)) {
			mTencent.setAccessToken(qqAccessToken, getExpireIn());
		}
	}
	
	/**
	 * Clears only the stored keys; mTencent is not touched here, but the next isLogin loads the
	 * now empty values into it.
	 */
	public void logout() {
		mPreferences.edit()
					.remove("openid")
					.remove("access_token")
					.remove("expires_in")
					.commit();
	}
	
	public void login(Activity ctx, boolean isShare, Bundle bundle) {
        Log.v("TencentParty", "TencentParty login...");
		// The listener keeps isShare, bundle and the activity for this one call, so a share that
		// needed a login can resume after it.
		IUiListener listener = new UiListener(mOnLoginListener, isShare, bundle, ctx);
		mTencent.login(ctx, "all", listener);
	}
	
	public void share(Activity ctx, Bundle bundle) {
		
		// Cuts "desc" to 100 characters in place, so the summary and the bundle later passed to
		// recordShare both carry the cut text.
		this.processBundle(bundle);
		
		// Without a usable QQ app only a toast is shown; no share listener is called.
		if(!isSupportSSOLogin(ctx)){
			Toast.makeText(ctx.getApplicationContext(),
					R.string.share_qq_client_is_not_installed_correctly,
					Toast.LENGTH_LONG).show();
		} else {
			Log.v("TencentParty", "qq share bundle:"+bundle);
			// isLogin reloads the stored session first. When it is invalid, login runs with
			// isShare true and doComplete calls share again with this same bundle; by then "desc"
			// is already at most 100 characters, so processBundle leaves it as it is.
			if (!isLogin()) {
				login(ctx, true, bundle);
			} else {
				Bundle params = new Bundle();
				
				
				String title = bundle.getString("title");
				String desc = bundle.getString("desc");
				params.putString("title", title);
				// Avoid repeating the title as the summary
				if (!TextUtils.isEmpty(desc) && desc.equals(title)) {
					params.putString("summary", "");
				} else {
					params.putString("summary", desc);
				}
				params.putString("targetUrl", bundle.getString("url"));
				ArrayList<String> imageList = new ArrayList<String>();
				String imageUrl = bundle.getString("image_url");
				// With an image the request uses req_type 1 and a one-element list; without one it
				// uses req_type 0 and an empty list, so the "imageUrl" key is present in both
				// cases.
				if (!TextUtils.isEmpty(imageUrl)) {
					imageList.add(imageUrl);
					
					params.putInt("req_type", 1);
					params.putStringArrayList("imageUrl", imageList);
				} else {
					params.putInt("req_type", 0);
					params.putStringArrayList("imageUrl", imageList);
				}
				
				
				mTencent.shareToQzone(ctx, params, new IUiListener() {												
					
					@Override
					public void onError(UiError uiError) {
						Log.v("TencentParty", "share onError uiError = " + uiError.errorCode);
						if (mOnShareListener != null) {
							mOnShareListener.onError(TencentParty.this, uiError.errorDetail);
						}
					}
					
					@Override
					public void onComplete(Object object) {
						Log.v("TencentParty", "share onComplete object = " + object);
						// Runs only on a completed share, before the caller's listener is told.
						recordShare(bundle);
						if (mOnShareListener != null) {
							mOnShareListener.onComplete(TencentParty.this, object);
						}
					}
					
					@Override
					public void onCancel() {
                        Log.v("TencentParty", "share onCancel");
						if (mOnShareListener != null) {
							mOnShareListener.onCancel(TencentParty.this);
						}
					}
				});
			}
		}
	}
	
	public void getThirdUser(Activity ctx) {
		if(!isSupportSSOLogin(ctx)){
			Toast.makeText(ctx.getApplicationContext(),
					R.string.share_qq_client_is_not_installed_correctly,
					Toast.LENGTH_LONG).show();
		} else {
			// Reads the token of the session restored into mTencent.
			UserInfo userInfo = new UserInfo(ctx, mTencent.getQQToken());
			// Each outcome goes to mOnRetriveUserListener; a cancel is reported as an error with
			// an empty detail.
			userInfo.getUserInfo(new IUiListener() {				
				
				@Override
				public void onError(UiError e) {
					Log.v("TencentParty", "get user faild.");
					if (mOnRetriveUserListener != null) {
						mOnRetriveUserListener.onError(TencentParty.this, e.errorDetail);
					}
				}				
				
				@Override
				public void onComplete(Object response) {
					Log.v("TencentParty", "get user = " + response);
					ThirdUser thirdUser = ThirdUser.parseTencent(response);
					if (mOnRetriveUserListener != null) {
						mOnRetriveUserListener.onComplete(TencentParty.this, thirdUser);
					}
				}
				
				@Override
				public void onCancel() {
					if (mOnRetriveUserListener != null) {
						mOnRetriveUserListener.onError(TencentParty.this, "");
					}					
				}
			});
		}
	}
	
	@Override
	public int getCategory() {
		// Code 8 maps to QQ_QZONE in ThirdParty.getServicePartyType.
		return 8;
	}

	@Override
	public int getShareDrawable() {
		return R.drawable.com_ic_qzone_normal;
	}

	@Override
	public int getLabel() {
		return R.string.share_tencent;
	}
	
	/**
	 * Login callback that stores the returned session, reports it as a Credential and, for a
	 * share-triggered login, restarts the share.
	 */
	private class UiListener implements IUiListener {
		private boolean isShare;
		private OnLoginListener onLoginListener;
		private Bundle bundle;
		private Activity activity;
		
		
		public UiListener(OnLoginListener onLoginListener, boolean isShare, Bundle bundle, Activity activity) {
			this.onLoginListener = onLoginListener;
			this.isShare = isShare;
			this.bundle = bundle;
			this.activity = activity;
		}				
		
		@Override
		public void onComplete(Object response) {
            Log.v("TencentParty", "tencent 登录成功");
    		
            this.doComplete((JSONObject)response);
		}
		  
		protected void doComplete(JSONObject values) {
            try {
                Log.v("TencentParty", "doComplete");
                SharedPreferences.Editor editor = mPreferences.edit();
                // Each key is written only if the response has it, so a missing key leaves the
                // value from an earlier login in place.
                if (values.has("openid")) {
                    editor.putString("openid", values.getString("openid"));
                }
                if (values.has("access_token")) {
                    editor.putString("access_token", values.getString("access_token"));
                }
                if (values.has("expires_in")) {
                    // The answer's lifetime in seconds is kept as its end time in ms.
                    editor.putString("expires_in", String.valueOf(System.currentTimeMillis()
                            + values.getLong("expires_in") * 1000));
                }
                // Committed synchronously so the reads in the finally block see the new values.
                editor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs even when reading the JSON failed; the Credential is built from
                // preferences, so it then holds earlier or empty values.
                if (onLoginListener != null) {
                	Credential credential = new Credential();
                	credential.setOpenId(mPreferences.getString("openid", ""));
                	credential.setAccessToken(mPreferences.getString("access_token", ""));
                	credential.setExpireIn(getExpireIn());
                	onLoginListener.onComplete(TencentParty.this, credential);
                }

                // share calls isLogin again, which now loads the token stored above.
                if (isShare) {
                	share(activity, bundle);
                }
            }
        }
		
		@Override
		public void onCancel() {
            Log.v("TencentParty", "tencent onCancel");

            // A cancelled login drops any pending share; the share listener is not called.
            if (onLoginListener != null) {
            	onLoginListener.onCancel(TencentParty.this);
            }
		}
		
		@Override
		public void onError(UiError e) {
            Log.v("TencentParty", "tencent onError: " + e.errorCode);

            if (onLoginListener != null) {
            	onLoginListener.onError(TencentParty.this, e.errorDetail);
            }
		}
		
	}

	/**
	 * Needs both a version name for the com.tencent.mobileqq package and a passing SDK
	 * checkMobileQQ.
	 */
	public boolean isSupportSSOLogin(Activity ctx) {
		String versionName = SystemUtils.getAppVersionName(ctx,
				"com.tencent.mobileqq");
		if((versionName == null)
				|| !SystemUtils.checkMobileQQ(ctx)) {
			
			return false;
		}
		return true;
	}
	
	@Override
	public String getUid() {
		// Empty string when no login has stored an openid.
		return mPreferences.getString("openid", "");
	}

	@Override
	public String getToken() {
		return mPreferences.getString("access_token", "");
	}
	
	/**
	 * Example: an end time 90,000 ms ahead gives "90"; integer division drops fractions, so 1,500
	 * ms ahead gives "1".
	 */
	@Override
	public String getExpireIn() {
		// The seconds left until the stored end time, as the SDK takes them. An absent expiry
		// defaults to "0" and so gives a negative number, which the SDK takes as ended.
		return String.valueOf((Long.parseLong(mPreferences.getString("expires_in", "0"))
				- System.currentTimeMillis()) / 1000);
	}

	@Override
	public String getShareService() {
		return null;
	}

	@Override
	public String getAppId() {
		return "";
	}

	@Override
	public String getKey() {
		// The key is the Tencent app id, the same one given to the SDK in initInstance.
		return mCategory.getTencentAppId();
	}

	@Override
	public String getSecret() {
		return mCategory.getTencentSecret();
	}

	@Override
	public String getRedirectUrl() {
		return "";
	}

	@Override
	public boolean isLogin() {
		// The SDK session is overwritten from preferences on every call, so the result follows
		// whatever login or logout last stored.
		mTencent.setOpenId(this.getUid());
		mTencent.setAccessToken(this.getToken(), this.getExpireIn());
		boolean ret = mTencent.isSessionValid();
		Log.v("TencentParty", "qq isLogin isSessionValid:"+ret);
		return ret;
	}

}
