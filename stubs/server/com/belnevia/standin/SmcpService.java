/*
 * Stand-in server: the campus platform (SMCP) accounts. /sns/smcp/isBound takes a platform token (st)
 * or a platform name and password and tells whether that platform account is bound to an app
 * account: bound, it logs that account in (token, codeUser, key and the idSession cookie); not
 * bound, it answers the platform token in token. /sns/smcp/bind binds the platform account of st to the app account of email and
 * password and logs it in.
 */
package com.belnevia.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

public class SmcpService extends SnsService {

	public SmcpService(Store store) {
		super(store);
	}

	@Override
	void handle(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		Store.PlatformAccount platform = params.containsKey("st") ? store.platformByToken(params.get("st"))
				: store.platformAccounts.get(String.valueOf(params.get("name")));
		if (platform == null || (!params.containsKey("st") && !platform.password.equals(params.get("password")))) {
			refuse(ex, "平台账号或密码错误");
		} else if (path.endsWith("isBound")) {
			if (platform.codeUser == null) {
				ok(ex, "{\"isBound\":\"0\",\"token\":" + Http.quote(platform.token) + "}");
			} else {
				ok(ex, LoginService.login(store, ex, store.accounts.get(platform.codeUser), ",\"isBound\":\"1\""));
			}
		} else {
			Store.Account account = store.account(params.get("email"));
			if (account == null || !account.password.equals(params.get("password"))) {
				refuse(ex, "账号或密码错误");
			} else {
				platform.codeUser = account.codeUser;
				ok(ex, LoginService.login(store, ex, account, ""));
			}
		}
	}
}
