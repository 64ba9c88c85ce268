/*
 * Stand-in server: the third-party platforms' picture host (/avatar/...), which the sign-in stand-ins
 * name as the user's picture: a small placeholder PNG of one colour.
 */
package com.belnevia.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Base64;

public class AvatarService implements HttpHandler {
	private static final byte[] PICTURE = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mOwD9yKFTEMLQkAohlRQXOAUokAAAAASUVORK5CYII=");

	@Override
	public void handle(HttpExchange ex) throws IOException {
		Http.reply(ex, 200, "image/png", PICTURE);
	}
}
