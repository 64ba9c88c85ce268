/*
 * Connects the sharing framework to Sina Weibo. It logs in through the SDK's SSO handler and
 * stores the resulting uid, token and expiry time in the shared preferences. Shares go either to
 * ShareActivity or straight to the Weibo client app. login gives an AuthListener to the
 * SsoHandler: a valid token in the result is saved at once, otherwise the returned code is
 * exchanged for a token by fetchTokenAsync, and both paths resume share when share started the
 * login. isLogin rebuilds the token from preferences on each call, so the preferences, not
 * mAccessToken, hold the login state. onActivityResult and handleIntent must be forwarded here so
 * that SSO and share responses reach the SDK.
 */
package com.belnevia.share.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MusicObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.exception.WeiboShareException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;
import com.sina.weibo.sdk.utils.Utility;
import com.belnevia.share.Category;
import com.belnevia.share.Credential;
import com.belnevia.share.R;
import com.belnevia.share.ShareActivity;
import com.belnevia.share.ThirdUser;
import com.belnevia.share.listener.OnLoginListener;
import com.belnevia.share.sina.UsersAPI;

public class SinaParty extends ThirdParty
{
	/**
	 * Last token set by a login path or by getThirdUser; isLogin does not read it.
	 */
	private Oauth2AccessToken mAccessToken;
	/**
	 * Kept so onActivityResult can hand the SSO result back; it stays null until login has run.
	 */
	private SsoHandler mSsoHandler;
	private WeiboAuth mWeiboAuth;
	/**
	 * Created lazily by checkWeiboShareAPI and then reused by share and handleIntent.
	 */
	private IWeiboShareAPI mWeiboShareAPI;

	private UsersAPI mUsersAPI;
	/**
	 * Callback for UsersAPI.show in getThirdUser; passes the user parsed from the response, or the
	 * exception message, to mOnRetriveUserListener when one is set.
	 */
	private RequestListener mListener = new RequestListener()
	{
		@Override
		public void onComplete(String response)
		{
			Log.v("SinaParty", "get user = " + response);
			ThirdUser user = ThirdUser.parseSina(response);
			if (mOnRetriveUserListener != null)
			{
				mOnRetriveUserListener.onComplete(SinaParty.this, user);
			}
		}

		@Override
		public void onWeiboException(WeiboException e)
		{
			Log.v("SinaParty", "get user faild.");
			if (mOnRetriveUserListener != null)
			{
				mOnRetriveUserListener.onError(SinaParty.this, e.getMessage());
			}
		}
	};

	/**
	 * Carries the share request across the login round trip, so that a login started by share can
	 * finish that share with the same activity and bundle.
	 */
	class AuthListener implements WeiboAuthListener
	{
		private OnLoginListener onLoginListener;
		private boolean isShare;
		private Bundle bundle;
		private Activity activity;

		public AuthListener(OnLoginListener onLoginListener, boolean isShare,
				Bundle bundle, Activity activity)
		{
			this.onLoginListener = onLoginListener;
			this.isShare = isShare;
			this.bundle = bundle;
			this.activity = activity;
		}

		@Override
		public void onComplete(Bundle values)
		{
			Log.v("SinaParty", "AuthListener onComplete");
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			// A session-valid token parsed from the result is stored directly; otherwise the
			// result is treated as holding an authorization code.
			if (mAccessToken.isSessionValid())
			{
				// Writes the same three keys that getUid, getToken and getExpireIn read and logout
				// removes; commit writes synchronously, so isLogin is true once this returns.
				SharedPreferences.Editor editor = mPreferences.edit();
				editor.putString("sina_uid", mAccessToken.getUid());
				editor.putString("sina_access_token", mAccessToken.getToken());
				editor.putString("sina_expires_in",
						String.valueOf(mAccessToken.getExpiresTime()));
				editor.commit();
				if (onLoginListener != null)
				{
					Credential credential = new Credential();
					credential.setSinaUid(mAccessToken.getUid());
					credential.setSinaToken(mAccessToken.getToken());
					credential.setSinaExpireIn(String.valueOf(mAccessToken
							.getExpiresTime()));
					onLoginListener.onComplete(SinaParty.this, credential);
				}
				// Runs after the commit, so share's isLogin check passes and it does not loop back
				// into login.
				if (isShare)
				{
					share(activity, bundle);
				}
			} else
			{
				// Pass-through to fetchTokenAsync, which resumes the share with the bundle held here.
				String code = values.getString("code");
				fetchTokenAsync(code, activity, onLoginListener, isShare, bundle);
			}
		}

		@Override
		public void onCancel()
		{
			Log.v("SinaParty", "onCancel");
			if (onLoginListener != null)
			{
				onLoginListener.onCancel(SinaParty.this);
			}
		}

		@Override
		public void onWeiboException(WeiboException e)
		{
			e.printStackTrace();
			Log.v("SinaParty", "AuthListener values = " + e.getMessage());
			if (onLoginListener != null)
			{
				onLoginListener.onError(SinaParty.this, e.getMessage());
			}
		}
	}

	@Override
	public void initInstance(Context context, SharedPreferences preferences,
			Category category)
	{
		super.initInstance(context, preferences, category);
	}

	/**
	 * Clears only the stored keys; mAccessToken, mSsoHandler and the share API keep their values.
	 */
	@Override
	public void logout()
	{
		mPreferences.edit().remove("sina_uid").remove("sina_access_token")
				.remove("sina_expires_in").commit();
	}

	@Override
	public void login(Activity activity, boolean isShare, Bundle bundle)
	{
		Log.v("SinaParty", "sina login...");
		// Builds a new WeiboAuth and SsoHandler on each call from the category's app id, redirect
		// URL and a fixed comma-separated scope list.
		mWeiboAuth = new WeiboAuth(activity, mCategory.getSinaAppId(),
				mCategory.getSinaRedirectUrl(),
				"email,direct_messages_read,direct_messages_write,"
						+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
						+ "follow_app_official_microblog," + "invitation_write");
		mSsoHandler = new SsoHandler(activity, mWeiboAuth);
		// The listener captures mOnLoginListener as it is at this moment, along with the share
		// request to resume after login.
		mSsoHandler.authorize(new AuthListener(mOnLoginListener, isShare,
				bundle, activity));
	}

	/**
	 * Creates the share API for the app id on first use; later calls reuse the same instance.
	 */
	private void checkWeiboShareAPI(Context context)
	{
		if (mWeiboShareAPI == null)
		{
			// 创建微博 SDK 接口实例
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context,
					mCategory.getSinaAppId());
		}
	}

	/**
	 * Bundle of the last share handed to the Weibo client; recordShare reports this field instead
	 * of its own argument.
	 */
	private Bundle bundle;

	@Override
	public void share(Activity activity, Bundle bundle)
	{
		// processBundle runs before the login check, so a bundle held for resuming after login has
		// already been processed.
		processBundle(bundle);
		if (!isLogin())
		{
			login(activity, true, bundle);
		} else
		{
			Log.v("SinaParty", "sina share bundle:" + bundle);
			// Share way 1 adds data to the bundle with putData and opens ShareActivity; any other
			// value sends the share through the Weibo client app.
			if (mCategory.getShareWay() == 1)
			{
				putData(bundle);
				Intent intent = new Intent(activity, ShareActivity.class);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else
			{
				checkWeiboShareAPI(activity);
				// 注册到新浪
				mWeiboShareAPI.registerApp();

				try
				{
					// checkEnvironment may throw WeiboShareException, which is caught below and
					// shown as a long toast; if it returns false, nothing is sent.
					if (mWeiboShareAPI.checkEnvironment(true))
					{
						if (mWeiboShareAPI.isWeiboAppSupportAPI())
						{
							checkShareType(bundle);
							// Saved before sending, so recordShare can later report this bundle
							// when the response arrives.
							this.bundle = bundle;
							sendMessage(bundle);
						} else
						{
							Toast.makeText(
									mContext,
									R.string.share_sina_client_is_not_installed_correctly,
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (WeiboShareException e)
				{
					e.printStackTrace();
					Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG)
							.show();
				}
			}
		}
	}

	/**
	 * Picks the request form from the API level the client reports. At or above the threshold, one
	 * multi-message carries the text, image and type-chosen media objects together. Below it, a
	 * single message carries only the media object. Each request's transaction id is the current
	 * time in milliseconds.
	 */
	private void sendMessage(Bundle bundle)
	{
		// 新版客户端支持多消息分享
		if (mWeiboShareAPI.getWeiboAppSupportAPI() >= 10351)
		{
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			weiboMessage.textObject = getTextObj(bundle);
			weiboMessage.imageObject = getImageObj(bundle);
			// getMediaObject returns null for an absent or unknown type, so the media slot may be
			// empty.
			weiboMessage.mediaObject = getMediaObject(bundle);

			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;
			mWeiboShareAPI.sendRequest(request);
		} else
		{
			WeiboMessage weiboMessage = new WeiboMessage();
			weiboMessage.mediaObject = getMediaObject(bundle);

			SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.message = weiboMessage;
			mWeiboShareAPI.sendRequest(request);
		}
	}

	@Override
	public void getThirdUser(Activity activity)
	{
		// Rebuilds the token from the stored preferences and asks for the user with the stored uid
		// parsed as a long.
		mAccessToken = readAccessToken(mContext);
		mUsersAPI = new UsersAPI(mAccessToken);
		mUsersAPI.show(Long.parseLong(mAccessToken.getUid()), mListener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (mSsoHandler != null)
		{
			// SSO results reach the handler only through this forwarding; without it, AuthListener
			// is never called.
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Exchanges an authorization code for a token by POSTing the app key, secret, code and
	 * redirect URL to the Weibo OAuth token endpoint. A valid token goes through the same steps as
	 * AuthListener.onComplete: set mAccessToken, save the three keys, report a Credential, then
	 * resume share if asked. An invalid token or a network error is reported through onError.
	 */
	public void fetchTokenAsync(String authCode, final Activity activity,
			final OnLoginListener onLoginListener, final boolean isShare, final Bundle bundle)
	{
		WeiboParameters requestParams = new WeiboParameters();
		requestParams.put("client_id", getKey());
		requestParams.put("client_secret", getSecret());
		requestParams.put("grant_type", "authorization_code");
		requestParams.put("code", authCode);
		requestParams.put("redirect_uri", getRedirectUrl());

		String url = "https://open.weibo.cn/oauth2/access_token";
		AsyncWeiboRunner.requestAsync(url, requestParams, "POST",
				new RequestListener()
				{
					@Override
					public void onComplete(String response)
					{
						LogUtil.d("SinaParty", "Response received");

						Oauth2AccessToken token = Oauth2AccessToken
								.parseAccessToken(response);

						// The null check covers a response that parseAccessToken cannot turn into
						// a token.
						if (null != token && token.isSessionValid())
						{
							LogUtil.d("SinaParty", "Success!");
							mAccessToken = token;
							SharedPreferences.Editor editor = mPreferences.edit();
							editor.putString("sina_uid", token.getUid());
							editor.putString("sina_access_token",
									token.getToken());
							editor.putString("sina_expires_in",
									String.valueOf(token.getExpiresTime()));
							editor.commit();

							if (onLoginListener != null)
							{
								Credential credential = new Credential();
								credential.setSinaUid(token.getUid());
								credential.setSinaToken(token.getToken());
								credential.setSinaExpireIn(String.valueOf(token
										.getExpiresTime()));
								onLoginListener.onComplete(SinaParty.this,
										credential);
							}

							if (isShare)
							{
								share(activity, bundle);
							}
						} else
						{
							LogUtil.d("SinaParty",
									"Failed to receive access token");
							if (onLoginListener != null)
							{
								onLoginListener.onError(SinaParty.this,
										"Failed to receive access token");
							}
						}
					}

					@Override
					public void onWeiboException(WeiboException e)
					{
						LogUtil.e("SinaParty", "onWeiboException： "
								+ e.getMessage());
						if (onLoginListener != null)
						{
							onLoginListener.onError(SinaParty.this, e.getMessage());
						}
					}
				});
	}

	@Override
	public int getCategory()
	{
		return 32;
	}

	@Override
	public int getShareDrawable()
	{
		return R.drawable.com_ic_sina_normal;
	}

	@Override
	public int getLabel()
	{
		return R.string.share_sina;
	}

	@Override
	public boolean isLogin()
	{
		// Validity comes from the stored uid, token and expiry time, so logout makes this false at
		// once.
		Oauth2AccessToken token = readAccessToken(mContext);
		boolean ret = token.isSessionValid();
		Log.v("SinaParty", "isLogin isSessionValid:" + ret);
		return ret;
	}

	private Oauth2AccessToken readAccessToken(Context context)
	{
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setUid(getUid());
		token.setToken(getToken());
		// Parses the stored expiry string as a long; with nothing stored, getExpireIn supplies
		// "0".
		token.setExpiresTime(Long.valueOf(getExpireIn()));
		return token;
	}

	private TextObject getTextObj(Bundle bundle)
	{
		TextObject textObject = new TextObject();
		textObject.title = bundle.getString("title");
		textObject.text = bundle.getString("desc");
		return textObject;
	}

	/**
	 * Maps the bundle's type string to the matching SDK object; any other type, or none, gives
	 * null and an error log.
	 */
	private BaseMediaObject getMediaObject(Bundle bundle)
	{
		BaseMediaObject obj;
		String type = bundle.getString("type");
		if ("text".equals(type))
		{
			obj = getTextObj(bundle);
		} else if ("img".equals(type))
		{
			obj = getImageObj(bundle);
		} else if ("webpage".equals(type))
		{
			obj = getWebpageObj(bundle);
		} else if ("music".equals(type))
		{
			obj = getMusicObj(bundle);
		} else if ("video".equals(type))
		{
			obj = getVideoObj(bundle);
		} else
		{
			obj = null;
			Log.e("SinaParty", "no type!");
		}
		return obj;
	}

	private ImageObject getImageObj(Bundle bundle)
	{
		ImageObject imageObject = new ImageObject();
		imageObject.actionUrl = bundle.getString("url");
		imageObject.imageData = bundle.getByteArray("thumbData");
		imageObject.title = bundle.getString("title");
		imageObject.description = bundle.getString("desc");
		return imageObject;
	}

	private WebpageObject getWebpageObj(Bundle bundle)
	{
		WebpageObject mediaObject = new WebpageObject();
		// Each call gets a fresh GUID as identify.
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = bundle.getString("title");
		mediaObject.description = bundle.getString("desc");

		// 设置缩略图
		mediaObject.thumbData = bundle.getByteArray("thumbData");
		mediaObject.actionUrl = bundle.getString("url");
		mediaObject.defaultText = "Webpage";
		return mediaObject;
	}

	private MusicObject getMusicObj(Bundle bundle)
	{
		// Title, description, thumbnail and link come from the bundle; the data URLs, the duration
		// and the default text are fixed values.
		MusicObject musicObject = new MusicObject();
		musicObject.identify = Utility.generateGUID();
		musicObject.title = bundle.getString("title");
		musicObject.description = bundle.getString("desc");
		musicObject.thumbData = bundle.getByteArray("thumbData");
		musicObject.actionUrl = bundle.getString("url");
		musicObject.dataUrl = "www.weibo.com";
		musicObject.dataHdUrl = "www.weibo.com";
		musicObject.duration = 10;
		musicObject.defaultText = "Music";
		return musicObject;
	}

	private VideoObject getVideoObj(Bundle bundle)
	{
		// Filled the same way as the music object: bundle fields for the text, thumbnail and link,
		// fixed values for the rest.
		VideoObject videoObject = new VideoObject();
		videoObject.identify = Utility.generateGUID();
		videoObject.title = bundle.getString("title");
		videoObject.description = bundle.getString("desc");
		videoObject.thumbData = bundle.getByteArray("thumbData");
		videoObject.actionUrl = bundle.getString("url");
		videoObject.dataUrl = "www.weibo.com";
		videoObject.dataHdUrl = "www.weibo.com";
		videoObject.duration = 10;
		videoObject.defaultText = "Video";
		return videoObject;
	}

	
	@Override
	public void handleIntent(Activity activity, Intent intent, Object handler)
	{
		// Only a handler that implements IWeiboHandler.Response is served; any other object is
		// ignored. checkWeiboShareAPI runs here because share may not have created the API on this
		// instance.
		if (handler instanceof IWeiboHandler.Response)
		{
			Log.v("SinaParty", "handleIntent...");
			checkWeiboShareAPI(activity);
			mWeiboShareAPI.handleWeiboResponse(intent, (IWeiboHandler.Response) handler);
		}
	}

	/**
	 * Ignores its argument and records this.bundle, the last bundle sent to the client; if no
	 * share reached sendMessage, nothing is recorded. Being final, it cannot be overridden.
	 */
	@Override
	public final void recordShare(Bundle bundle)
	{
		Log.v("SinaParty", "recordShare bundle = " + this.bundle);
		if(this.bundle != null)
		{
			super.recordShare(this.bundle);
		}
	}

	@Override
	public String getUid()
	{
		// These defaults keep readAccessToken working when nothing is stored: uid "0", an empty
		// token and expiry "0".
		return mPreferences.getString("sina_uid", "0");
	}

	@Override
	public String getToken()
	{
		return mPreferences.getString("sina_access_token", "");
	}

	@Override
	public String getExpireIn()
	{
		return mPreferences.getString("sina_expires_in", "0");
	}

	@Override
	public String getShareService()
	{
		return "/oShareService?_m=putWeibo";
	}

	@Override
	public String getAppId()
	{
		return "";
	}

	@Override
	public String getKey()
	{
		// The Sina app id doubles as the key, which fetchTokenAsync sends as client_id.
		return mCategory.getSinaAppId();
	}

	@Override
	public String getSecret()
	{
		return mCategory.getSinaSecret();
	}

	@Override
	public String getRedirectUrl()
	{
		return mCategory.getSinaRedirectUrl();
	}

}
