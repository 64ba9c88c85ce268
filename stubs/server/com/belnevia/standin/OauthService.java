/*
 * Stand-in server: /upload/updateUserPhoto keeps the picture posted as "img" (multipart) and gives its
 * fileId; /sns/oauth/updateUser records a third-party user's profile (source, accountId, nickBound,
 * sex, fileId), making an account for a new third-party user.
 */
package com.belnevia.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

public class OauthService extends SnsService {

	public OauthService(Store store) {
		super(store);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		if (ex.getRequestURI().getPath().endsWith("updateUserPhoto")) {
			byte[] picture = part(ex, "img");
			if (picture == null || picture.length == 0) {
				refuse(ex, "no picture");
			} else {
				ok(ex, "[{\"fileId\":" + Http.quote(store.addPicture(picture)) + "}]");
			}
		} else {
			super.handle(ex);
		}
	}

	@Override
	void handle(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		if (blank(params.get("source")) || blank(params.get("accountId"))) {
			refuse(ex, "no third-party account");
			return;
		}
		Store.Account account = store.thirdPartyAccount(params.get("source"), params.get("accountId"),
				params.get("nickBound"));
		Store.Profile profile = store.profile(account.codeUser);
		profile.nick = params.get("nickBound");
		profile.sex = params.get("sex");
		if (!blank(params.get("fileId"))) {
			profile.icon = "/upload/" + params.get("fileId");
		}
		ok(ex, "{\"codeUser\":" + Http.quote(account.codeUser) + "}");
	}

	/** The content of the multipart part with that name, or null. */
	private static byte[] part(HttpExchange ex, String name) throws IOException {
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		int at = type == null ? -1 : type.indexOf("boundary=");
		if (at < 0) {
			return null;
		}
		byte[] body = Http.body(ex);
		byte[] delimiter = ("\r\n--" + type.substring(at + 9)).getBytes(StandardCharsets.ISO_8859_1);
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int header = text.indexOf("name=\"" + name + "\"");
		int start = header < 0 ? -1 : text.indexOf("\r\n\r\n", header);
		int end = start < 0 ? -1 : text.indexOf(new String(delimiter, StandardCharsets.ISO_8859_1), start);
		return end < 0 ? null : Arrays.copyOfRange(body, start + 4, end);
	}
}
