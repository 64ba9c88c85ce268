/*
 * Stand-in of the shop server's identity service (/ecom/service/oIdentityService?_m=...): login turns the
 * app's session (a credential of type SNC whose value is the idSession cookie) into a shop token, sent back
 * as data and as the cookie ecomSession; logout ends it. Shop replies: state "0" is success.
 */
package com.belnevia.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdentityService implements HttpHandler {
	static final String COOKIE = "ecomSession";
	private static final Pattern FIELD = Pattern.compile("\"(type|value)\"\\s*:\\s*\"([^\"]*)\"");

	private final Store store;

	public IdentityService(Store store) {
		this.store = store;
	}

	/** The shop user of a request (token in header SCC-ST or cookie ecomSession), or null. */
	public static String shopUser(Store store, HttpExchange ex) {
		String token = token(ex);
		return token == null ? null : store.shopTokens.get(token);
	}

	private static String token(HttpExchange ex) {
		String token = ex.getRequestHeaders().getFirst("SCC-ST");
		return token == null || token.isEmpty() ? Http.cookie(ex, COOKIE) : token;
	}

	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> params = Http.params(ex);
		String method = params.get("_m");
		if ("login".equals(method)) {
			String type = null;
			String value = null;
			Matcher m = FIELD.matcher(String.valueOf(params.get("credential")));
			while (m.find()) {
				if (m.group(1).equals("type")) {
					type = m.group(2);
				} else {
					value = m.group(2);
				}
			}
			String codeUser = "SNC".equals(type) && value != null ? store.sessions.get(value) : null;
			if (codeUser == null) {
				Http.envelope(ex, "1", params.get("ttl"), null, "no session for this credential");
				return;
			}
			String token = UUID.randomUUID().toString().replace("-", "");
			store.shopTokens.put(token, codeUser);
			Http.setCookie(ex, COOKIE, token);
			Http.envelope(ex, "0", params.get("ttl"), Http.quote(token), "ok");
		} else if ("logout".equals(method)) {
			String token = token(ex);
			if (token == null || store.shopTokens.remove(token) == null) {
				Http.envelope(ex, "1", null, null, "not logged in");
				return;
			}
			Http.envelope(ex, "0", null, null, "ok");
		} else {
			Http.envelope(ex, "1", null, null, "unknown method " + method);
		}
	}
}
