/*
 * Stand-in server: /sid/snsSplashService/vid/getLatestSplash gives the address of the latest splash
 * picture ("" when none is set).
 */
package com.belnevia.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

public class SplashService extends SnsService {

	public SplashService(Store store) {
		super(store);
	}

	@Override
	void handle(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		String picture = store.splashPicture;
		ok(ex, "{\"urlPicture\":" + Http.quote(picture == null ? "" : picture) + "}");
	}
}
