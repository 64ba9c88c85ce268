/*
 * Handles login and logout for the goods service through a lazily created shared instance. login
 * and getLoginParams both take the idSession cookie from the cookie store of the client built from
 * getHttpConfig and wrap it in an SNC credential with ttl "0". login then posts that credential
 * through the vbuy config, stores the returned data as the token, and forwards it to MarkManager.
 * loginOut posts with no parameters and clears the header cookie when the server answers with
 * state "0".
 */
package com.belnevia.vbuy.login;

import ch.boye.httpclientandroidlib.cookie.Cookie;

import com.belnevia.mark.util.MarkManager;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.njue.util.LogUtil;
import com.belnevia.scc.api.internal.identity.TCredential;
import com.belnevia.scc.api.internal.identity.TCredentialType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 登录
 *
 */
public class LoginUtil {

	private static LoginUtil loginUtil;

	
	private String loginUrl = "oIdentityService?_m=login";
	/**退出地址*/
	private String loginOutUrl= "oIdentityService?_m=logout";
	
	/**
	 * Creates the instance on first call and returns the same object afterwards.
	 */
	public static LoginUtil getInstense(){
		if(loginUtil == null){
			loginUtil = new LoginUtil();
		}
		return loginUtil;
	}
	
	public String getLoginUrl(){
		return loginUrl;
	}
	
	
	/**
	 * Builds the same credential map that login sends but does not post it, for callers that send
	 * the request themselves to getLoginUrl(). If no idSession cookie exists, the name and value
	 * are empty strings.
	 */
	public Map<String, Object> getLoginParams(){
		String name = "";
		String value = "";
		List<Cookie> cookies = FinalHttp.create(
				BaseApplication.getInstance().getHttpConfig()).getDefaultHttpClient().getCookieStore().getCookies();
		// Both name and value take the cookie's value. If several cookies are named idSession, the
		// last one in the list wins.
		for (Cookie cookie : cookies) {
			if (cookie.getName().equals("idSession")) {
				name = cookie.getValue();
				value = cookie.getValue();
			}
		}

		TCredential tCredential = new TCredential();
		tCredential.setName(name);
		tCredential.setValue(value);
		tCredential.setType(TCredentialType.SNC);

		Map<String, Object> pararms = new HashMap<String, Object>();
		pararms.put("credential", tCredential);
		pararms.put("ttl", "0");
		return pararms;
	}
	
	
	/**
	 * 清除客户端cookie, 然后登录, 更新头部token
	 */
	public void login() {
		FinalHttp.create(BaseApplication.getInstance().getVbuyHttpConfig()).removeHeaderCookie();
		String name = "";
		String value = "";
		List<Cookie> cookies = FinalHttp.create(
				BaseApplication.getInstance().getHttpConfig()).getDefaultHttpClient().getCookieStore().getCookies();
		for (Cookie cookie : cookies) {
			if (cookie.getName().equals("idSession")) {
				name = cookie.getValue();
				value = cookie.getValue();
			}
		}

		LogUtil.getLogger().d("idSession found:" + !"".equals(value));

		TCredential tCredential = new TCredential();
		tCredential.setName(name);
		tCredential.setValue(value);
		tCredential.setType(TCredentialType.SNC);

		Map<String, Object> pararms = new HashMap<String, Object>();
		pararms.put("credential", tCredential);
		pararms.put("ttl", "0");

		// 重置token
		BaseApplication.getInstance().getVbuyHttpConfig().setToken("");
		// The token is reset to "" beforehand, so until a success response arrives, requests
		// through this config carry no token. A non-"0" state leaves it empty.
		FinalHttp.create(BaseApplication.getInstance().getVbuyHttpConfig())
				.postService(loginUrl, pararms, new AjaxCallBack<String>() {

					@Override
					public void onSuccess(Object t, String url, String state, String ttl, String data, String msg) {
						super.onSuccess(t, url, state, ttl, data, msg);
						try {
							LogUtil.getLogger().e("******商品组件登录****state**" + state);
							LogUtil.getLogger().e("******商品组件登录****data received**" + (data != null));
							if ("0".equals(state)) {

								BaseApplication.getInstance().getVbuyHttpConfig().setToken(data);
								// 更新token
								MarkManager.getInstance().updateToken(BaseApplication.getInstance(), data);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	
	public void loginOut(){
		Map<String, Object> pararms = new HashMap<String, Object>();
		FinalHttp.create(BaseApplication.getInstance().getVbuyHttpConfig())
				.postService(loginOutUrl, pararms, new AjaxCallBack<String>() {

					@Override
					public void onSuccess(Object t, String url, String state, String ttl, String data, String msg) {
						super.onSuccess(t, url, state, ttl, data, msg);
						try {
							if (state.equals("0")) {
								FinalHttp.create(BaseApplication.getInstance().getVbuyHttpConfig()).removeHeaderCookie();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
	
}
