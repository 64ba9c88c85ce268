/*
 * Stand-in server: base of the start-up part's services (statistics, splash, user info, third-party
 * profile, platform binding, login). Replies are the app server's envelope (Http.envelope), state "1"
 * = done, data a JSON value.
 */
package com.belnevia.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

abstract class SnsService implements HttpHandler {
	protected final Store store;

	SnsService(Store store) {
		this.store = store;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		handle(ex, ex.getRequestURI().getPath(), Http.params(ex));
	}

	abstract void handle(HttpExchange ex, String path, Map<String, String> params) throws IOException;

	static void ok(HttpExchange ex, String data) throws IOException {
		Http.envelope(ex, "1", "200", data, "");
	}

	static void refuse(HttpExchange ex, String msg) throws IOException {
		Http.envelope(ex, "0", "200", null, msg);
	}

	static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
