/* Stand-in of the Renren SDK (a sign-in service that cannot be had here): a token and its life in seconds. */
package com.renn.rennsdk;

public class AccessToken {
	public String accessToken;
	public long expiresIn;
}
