/*
 * Getter and setter holder of third-party login tokens in three groups of three strings: user id,
 * token and expiry. Every field starts null, and nothing checks or converts the values, so the
 * expiry stays text as given.
 */
package com.belnevia.share;

/**
 * The token data a third-party login returned; only the fields of the platform that logged in are set.
 */
public class Credential {
	/**
	 * Sina group: uid, token, expiry.
	 */
	private String sinaUid;
	private String sinaToken;
	private String sinaExpireIn;
	/**
	 * Group without a platform prefix: open id, access token, expiry.
	 */
	private String openId;
	private String accessToken;
	private String expireIn;
	/**
	 * Renren group; its expiry getter and setter use the lower-case name renrenexpireIn.
	 */
	private String renrenUid;
	private String renrenToken;
	private String renrenexpireIn;

	public String getSinaUid() {
		return sinaUid;
	}

	public void setSinaUid(String sinaUid) {
		this.sinaUid = sinaUid;
	}

	public String getSinaToken() {
		return sinaToken;
	}

	public void setSinaToken(String sinaToken) {
		this.sinaToken = sinaToken;
	}

	public String getSinaExpireIn() {
		return sinaExpireIn;
	}

	public void setSinaExpireIn(String sinaExpireIn) {
		this.sinaExpireIn = sinaExpireIn;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getExpireIn() {
		return expireIn;
	}

	public void setExpireIn(String expireIn) {
		this.expireIn = expireIn;
	}

	public String getRenrenUid() {
		return renrenUid;
	}

	public void setRenrenUid(String renrenUid) {
		this.renrenUid = renrenUid;
	}

	public String getRenrenToken() {
		return renrenToken;
	}

	public void setRenrenToken(String renrenToken) {
		this.renrenToken = renrenToken;
	}

	public String getRenrenexpireIn() {
		return renrenexpireIn;
	}

	public void setRenrenexpireIn(String renrenexpireIn) {
		this.renrenexpireIn = renrenexpireIn;
	}
}
