package com.belnevia.njue.activity.entity;

/**
 * The data of a platform reply (/sns/smcp/isBound, the bind): whether the platform account is bound
 * to an app account, and that account's token, user code and key. An unbound reply carries the
 * platform token in token.
 */
public class LoginBackEntity {
	/**
	 * This is the server's flag as a string, not a boolean, so compare it as text.
	 */
	private String isBound;
	private String token;
	private String codeUser;
	private String key;

	public String getIsBound() {
		return isBound;
	}

	public String getToken() {
		return token;
	}

	public String getCodeUser() {
		return codeUser;
	}

	public String getKey() {
		return key;
	}
}
