/*
 * Stand-in server: /sid/findPersonService/vid/userInfo describes the user with that codeUser (name,
 * sex, picture) from the account and the profile a third-party login gave.
 */
package com.belnevia.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

public class PersonService extends SnsService {

	public PersonService(Store store) {
		super(store);
	}

	@Override
	void handle(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		Store.Account account = store.accounts.get(String.valueOf(params.get("codeUser")));
		if (account == null) {
			refuse(ex, "no such user");
			return;
		}
		Store.Profile profile = store.profile(account.codeUser);
		ok(ex, "{\"codeUser\":" + Http.quote(account.codeUser) + ",\"nameUser\":"
				+ Http.quote(profile.nick == null ? account.userName : profile.nick) + ",\"codeSex\":"
				+ Http.quote(profile.sex) + ",\"iconUser\":" + Http.quote(profile.icon) + ",\"userCertifyUrl\":\"\"}");
	}
}
