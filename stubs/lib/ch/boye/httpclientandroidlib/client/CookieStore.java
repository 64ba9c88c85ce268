/*
 * Replacement of httpclientandroidlib's CookieStore (the library is not served): hands on to the cookie
 * store of the Apache httpclient 4.0.1 client underneath and lists its cookies as this library's Cookie.
 */
package ch.boye.httpclientandroidlib.client;

import ch.boye.httpclientandroidlib.cookie.Cookie;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's CookieStore is an interface, which also has addCookie and clearExpired.
 */
public class CookieStore {

	private final org.apache.http.client.CookieStore store;

	public CookieStore(org.apache.http.client.CookieStore store) {
		this.store = store;
	}

	public List<Cookie> getCookies() {
		List<Cookie> cookies = new ArrayList<Cookie>();
		for (final org.apache.http.cookie.Cookie cookie : store.getCookies()) {
			cookies.add(new Cookie() {
				public String getName() {
					return cookie.getName();
				}

				public String getValue() {
					return cookie.getValue();
				}
			});
		}
		return cookies;
	}

	public void clear() {
		store.clear();
	}
}
