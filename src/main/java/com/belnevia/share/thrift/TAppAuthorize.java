package com.belnevia.share.thrift;

import java.io.Serializable;

/**
 * The third-party app's keys sent with a share; only setters exist, like the other authorize structs.
 */
public class TAppAuthorize implements Serializable, Cloneable {
	/**
	 * No getters exist; nothing on this struct checks its values for null or empty text.
	 */
	private String appId;
	private String appKey;
	private String appSecret;
	private String redirectUrl;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
}
