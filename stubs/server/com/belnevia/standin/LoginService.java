/*
 * Stand-in server: /sns/login logs a user in by name and password, or (type "auto") by the login token
 * the app kept, or the stored password sent as the token. A login opens a session (cookie idSession, which
 * the shop login takes) and answers a new login token, the codeUser and a key.
 */
package com.belnevia.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

public class LoginService extends SnsService {

	public LoginService(Store store) {
		super(store);
	}

	@Override
	void handle(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		Store.Account account = store.account(params.get("name"));
		String password = params.get("password");
		if ("auto".equals(params.get("type"))) {
			String byToken = store.loginTokens.get(String.valueOf(params.get("token")));
			if (byToken != null && (account == null || account.codeUser.equals(byToken))) {
				account = store.accounts.get(byToken);
				password = account.password;
			}
		}
		if (account == null || !account.password.equals(password)) {
			refuse(ex, "用户名或密码错误");
			return;
		}
		if (!blank(params.get("imei"))) {
			store.userDevices.add(params.get("imei"));
		}
		ok(ex, login(store, ex, account, ""));
	}

	/** Opens a session of the account (cookie idSession) and gives its login data, with more fields. */
	static String login(Store store, HttpExchange ex, Store.Account account, String more) {
		Http.setCookie(ex, "idSession", store.openSession(account.codeUser));
		return "{\"token\":" + Http.quote(store.loginToken(account)) + ",\"codeUser\":" + Http.quote(account.codeUser)
				+ ",\"key\":" + Http.quote(UUID.randomUUID().toString().replace("-", "")) + more + "}";
	}
}
