/*
 * Serializable holder for a user id and access token, written only through setters.
 */
package com.belnevia.share.thrift;

import java.io.Serializable;

public class TUserAuthorize implements Serializable, Cloneable {
	private String uid;
	private String accessToken;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
