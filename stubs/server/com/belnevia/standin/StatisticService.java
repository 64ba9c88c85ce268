/*
 * Stand-in server: /statistic/regTerminal/ registers the device (by imei) once and tells whether its
 * user has registered; /statistic/sysAccess/ records one start of the app.
 */
package com.belnevia.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

public class StatisticService extends SnsService {

	public StatisticService(Store store) {
		super(store);
	}

	@Override
	void handle(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		String imei = String.valueOf(params.get("imei"));
		if (path.contains("regTerminal")) {
			store.terminals.put(imei, params);
			ok(ex, "{\"isTermReg\":\"1\",\"isUserReg\":\"" + (store.userRegistered(imei) ? "1" : "0") + "\"}");
		} else {
			store.accesses.add(params);
			ok(ex, "{}");
		}
	}
}
