/*
 * Stand-in server's in-memory store: the state its services share (accounts and what they own).
 */
package com.belnevia.standin;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Store {

	/** A user of the app's server; the same account logs in to the shop, the scores and the IM side. */
	public static class Account {
		public final String codeUser;
		public final String userName;
		public final String password;

		Account(String codeUser, String userName, String password) {
			this.codeUser = codeUser;
			this.userName = userName;
			this.password = password;
		}
	}

	/** Accounts by codeUser. */
	public final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();

	public Account addAccount(String codeUser, String userName, String password) {
		Account account = new Account(codeUser, userName, password);
		accounts.put(codeUser, account);
		return account;
	}

	/** The account with that codeUser or user name, or null. */
	public Account account(String codeUserOrName) {
		if (codeUserOrName == null) {
			return null;
		}
		Account account = accounts.get(codeUserOrName);
		if (account != null) {
			return account;
		}
		for (Account a : accounts.values()) {
			if (codeUserOrName.equals(a.userName)) {
				return a;
			}
		}
		return null;
	}

	// foundation: sessions. The app's server opens one on login (cookie idSession); the shop's identity
	// service turns it into a shop token (header SCC-ST, cookie ecomSession).

	/** codeUser by idSession. */
	public final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	/** codeUser by shop token. */
	public final Map<String, String> shopTokens = new ConcurrentHashMap<String, String>();

	/** A new session of that user; its id goes in the idSession cookie. */
	public String openSession(String codeUser) {
		String id = java.util.UUID.randomUUID().toString().replace("-", "");
		sessions.put(id, codeUser);
		return id;
	}

	// --- share (oShareService) ---

	/** The app token the share service takes (cookie SCC_AT or header SCC-AT); the app's props SCC_AT. */
	public String shareAppToken = "njue-android-app";

	/** A share posted to a platform through the server (putWeibo, shareToRenren) or recorded (recordShare). */
	public static class Share {
		public final String method;
		public final String thirdparty;
		public final String uid;
		public final String content;
		public final String url;
		public final String owner;
		public final String userId;

		Share(String method, String thirdparty, String uid, String content, String url, String owner, String userId) {
			this.method = method;
			this.thirdparty = thirdparty;
			this.uid = uid;
			this.content = content;
			this.url = url;
			this.owner = owner;
			this.userId = userId;
		}
	}

	public final List<Share> shares = new CopyOnWriteArrayList<Share>();

	public Share addShare(String method, String thirdparty, String uid, String content, String url, String owner,
			String userId) {
		Share share = new Share(method, thirdparty, uid, content, url, owner, userId);
		shares.add(share);
		return share;
	}
}
