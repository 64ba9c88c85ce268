/*
 * Stand-in of the IM service's HTTP side (push part): oImService?_m=syncMessage hands a client the
 * messages that came while it was offline, up to the sync key the XMPP side sent it.
 */
package com.belnevia.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

public class ImService implements HttpHandler {
	private final Store store;

	public ImService(Store store) {
		this.store = store;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> params = Http.params(ex);
		if (!"syncMessage".equals(params.get("_m"))) {
			Http.json(ex, "{\"code\":\"1\",\"msg\":\"unknown method\"}");
			return;
		}
		long syncKey = number(params.get("syncKey"));
		// The key was sent to its recipient only, so it tells whose messages these are.
		Store.ImMessage last = store.imMessage(syncKey);
		if (last == null) {
			Http.json(ex, "{\"code\":\"1\",\"msg\":\"unknown sync key\"}");
			return;
		}
		StringBuilder messages = new StringBuilder();
		for (Store.ImMessage m : store.imUndelivered(last.to, number(params.get("localLatestSyncKey")), syncKey)) {
			m.delivered = true;
			messages.append(messages.length() == 0 ? "" : ",").append("{\"serverId\":").append(Http.quote(m.serverId))
					.append(",\"from\":").append(Http.quote(m.from)).append(",\"body\":").append(Http.quote(m.body))
					.append(",\"syncKey\":\"").append(m.syncKey).append("\"}");
		}
		Http.json(ex, "{\"code\":\"0\",\"ret\":{\"syncKey\":\"" + syncKey + "\",\"messages\":[" + messages + "]}}");
	}

	private static long number(String s) {
		try {
			return s == null ? 0 : Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
