/*
 * Stand-in server's oShareService (share part): putWeibo and shareToRenren post a share to the platform
 * for the user whose third-party token comes with it, recordShare counts a share made through a client.
 * Form params hold Gson JSON (appAuthorize, userAuthorize, sccAuthorize, share, thirdparty); the app is
 * known by its SCC_AT cookie. Replies are the scc envelope {"code","msg","ret"}, code "0" = done.
 */
package com.belnevia.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

public class ShareService implements HttpHandler {
	private final Store store;

	public ShareService(Store store) {
		this.store = store;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> params = Http.params(ex);
		String method = params.get("_m");
		String appToken = Http.cookie(ex, "SCC_AT");
		if (appToken == null) {
			appToken = ex.getRequestHeaders().getFirst("SCC-AT");
		}
		if (!store.shareAppToken.equals(appToken)) {
			reply(ex, "401", "app not authorised", null);
			return;
		}
		JsonObject user = json(params.get("userAuthorize"));
		JsonObject app = json(params.get("appAuthorize"));
		JsonObject share = json(params.get("share"));
		String thirdparty = params.get("thirdparty") == null ? null : new Gson().fromJson(params.get("thirdparty"), String.class);
		if ("putWeibo".equals(method) || "shareToRenren".equals(method)) {
			if (text(user, "uid") == null || text(user, "accessToken") == null || text(app, "appKey") == null) {
				reply(ex, "403", "third-party account not authorised", null);
			} else if (text(share, "content") == null) {
				reply(ex, "400", "empty share", null);
			} else {
				add(method, "putWeibo".equals(method) ? "SINA_WEIBO" : "RENREN", user, share);
				reply(ex, "0", "", String.valueOf(store.shares.size()));
			}
		} else if ("recordShare".equals(method)) {
			if (thirdparty == null) {
				reply(ex, "400", "no thirdparty", null);
			} else {
				add(method, thirdparty, user, share);
				reply(ex, "0", "", String.valueOf(store.shares.size()));
			}
		} else {
			reply(ex, "404", "no method " + method, null);
		}
	}

	private void add(String method, String thirdparty, JsonObject user, JsonObject share) {
		store.addShare(method, thirdparty, text(user, "uid"), text(share, "content"), text(share, "url"),
				text(share, "owner"), text(share, "userId"));
	}

	private static JsonObject json(String value) {
		return value == null ? new JsonObject() : new Gson().fromJson(value, JsonObject.class);
	}

	/** A non-empty string member, or null. */
	private static String text(JsonObject o, String name) {
		if (o == null || !o.has(name) || o.get(name).isJsonNull()) {
			return null;
		}
		String s = o.get(name).getAsString();
		return s.isEmpty() ? null : s;
	}

	private static void reply(HttpExchange ex, String code, String msg, String ret) throws IOException {
		Http.json(ex, "{\"code\":" + Http.quote(code) + ",\"msg\":" + Http.quote(msg)
				+ (ret == null ? "" : ",\"ret\":" + Http.quote(ret)) + "}");
	}
}
