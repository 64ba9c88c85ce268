/*
 * Stand-in server's in-memory store: the state its services share (accounts and what they own).
 */
package com.belnevia.standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
}
