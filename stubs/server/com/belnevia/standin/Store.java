/*
 * Stand-in server's in-memory store: the state its services share (accounts and what they own).
 */
package com.belnevia.standin;

import java.util.ArrayList;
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

	// ---- IM (push part): the chat messages the XMPP side stores; their global sequence number is
	// also the sync key, so a key names its recipient ----

	public static class ImMessage {
		public final long syncKey;
		public final String serverId;
		public final String from;
		public final String to;
		public final String body;
		/** Handed to the recipient live, or through a sync. */
		public volatile boolean delivered;

		ImMessage(long syncKey, String from, String to, String body) {
			this.syncKey = syncKey;
			this.serverId = "s" + syncKey;
			this.from = from;
			this.to = to;
			this.body = body;
		}
	}

	public final List<ImMessage> imMessages = new CopyOnWriteArrayList<ImMessage>();
	/** Bodies of the handshake echoes the clients sent back, "user: body". */
	public final List<String> imHandshakes = new CopyOnWriteArrayList<String>();

	public synchronized ImMessage storeImMessage(String from, String to, String body) {
		ImMessage message = new ImMessage(imMessages.size() + 1, from, to, body);
		imMessages.add(message);
		return message;
	}

	/** The message stored under that sync key, or null. */
	public ImMessage imMessage(long syncKey) {
		return syncKey >= 1 && syncKey <= imMessages.size() ? imMessages.get((int) syncKey - 1) : null;
	}

	/** The user's messages not yet delivered, with after < key <= upTo. */
	public List<ImMessage> imUndelivered(String user, long after, long upTo) {
		List<ImMessage> list = new ArrayList<ImMessage>();
		for (ImMessage m : imMessages) {
			if (m.to.equals(user) && !m.delivered && m.syncKey > after && m.syncKey <= upTo) {
				list.add(m);
			}
		}
		return list;
	}
}
