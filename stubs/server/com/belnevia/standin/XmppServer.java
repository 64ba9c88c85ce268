/*
 * Stand-in server's XMPP side (push part), not this product's server: a plain-socket listener on
 * 127.0.0.1 (port 15222) speaking a plain XML stream without TLS or SASL. It logs in the Store's
 * accounts by non-SASL jabber:iq:auth, answers the roster (empty) and pings, takes presence, and
 * stores every chat message to a known user: the sender gets an urn:xmpp:ack, an online recipient
 * gets the message, an offline one an urn:xmpp:sync when it comes online. Echoes sent to
 * "handShake" are kept in Store.imHandshakes.
 */
package com.belnevia.standin;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class XmppServer {
	public static final String DOMAIN = "server.example";
	public static final String HANDSHAKE = "handShake";
	private static final Pattern LOCAL_ID = Pattern.compile("\"local_id\"\\s*:\\s*\"?([^\",}\\s]+)");

	private final Store store;
	private final ServerSocket server;
	private final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
	private final AtomicLong ids = new AtomicLong();

	public XmppServer(Store store, int port) throws IOException {
		this.store = store;
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(StandInServer.HOST, port));
	}

	public void start() {
		daemon(new Runnable() {
			@Override
			public void run() {
				while (!server.isClosed()) {
					try {
						daemon(new Session(server.accept()));
					} catch (IOException e) {
						// closed by stop(), or one failed accept
					}
				}
			}
		});
	}

	public void stop() {
		try {
			server.close();
		} catch (IOException e) {
			// already closed
		}
		for (Session session : sessions.values()) {
			session.close();
		}
	}

	/** Whether the user is logged in and has sent its presence. */
	public boolean isOnline(String user) {
		Session session = sessions.get(user);
		return session != null && session.available;
	}

	/** Cuts the user's connection without closing the stream, as a lost network does. */
	public void drop(String user) {
		Session session = sessions.get(user);
		if (session != null) {
			session.close();
		}
	}

	/**
	 * Stores a chat message from a user (or full JID) to a user and hands it on at once if the
	 * recipient is online.
	 */
	public Store.ImMessage deliver(String from, String to, String body) {
		String fromJid = from.contains("@") ? from : from + "@" + DOMAIN;
		Store.ImMessage message = store.storeImMessage(fromJid.substring(0, fromJid.indexOf('@')), to, body);
		Session session = sessions.get(to);
		if (session != null && session.available) {
			message.delivered = session.send("<message type='chat' id='m" + message.syncKey + "' from='" + esc(fromJid)
					+ "' to='" + esc(session.jid()) + "'><body>" + esc(body) + "</body></message>");
		}
		return message;
	}

	private static void daemon(Runnable runnable) {
		Thread thread = new Thread(runnable, "standin-xmpp");
		thread.setDaemon(true);
		thread.start();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}

	/** One stanza as read: name, namespace, attributes, child elements and text. */
	static final class Element {
		String name;
		String ns;
		final Map<String, String> attrs = new HashMap<String, String>();
		final List<Element> children = new ArrayList<Element>();
		final StringBuilder text = new StringBuilder();

		static Element read(XMLStreamReader in) throws XMLStreamException {
			Element e = new Element();
			e.name = in.getLocalName();
			e.ns = in.getNamespaceURI();
			for (int i = 0; i < in.getAttributeCount(); i++) {
				e.attrs.put(in.getAttributeLocalName(i), in.getAttributeValue(i));
			}
			while (true) {
				int event = in.next();
				if (event == XMLStreamConstants.START_ELEMENT) {
					e.children.add(read(in));
				} else if (event == XMLStreamConstants.CHARACTERS || event == XMLStreamConstants.CDATA) {
					e.text.append(in.getText());
				} else if (event == XMLStreamConstants.END_ELEMENT) {
					return e;
				}
			}
		}

		Element child(String name) {
			for (Element c : children) {
				if (c.name.equals(name)) {
					return c;
				}
			}
			return null;
		}

		String childText(String name) {
			Element c = child(name);
			return c == null ? null : c.text.toString();
		}
	}

	private final class Session implements Runnable {
		private final Socket socket;
		private final String streamId = "s" + ids.incrementAndGet();
		private Writer out;
		private String user;
		private String resource;
		private volatile boolean available;

		Session(Socket socket) {
			this.socket = socket;
		}

		String jid() {
			return user + "@" + DOMAIN + "/" + resource;
		}

		@Override
		public void run() {
			try {
				out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
				XMLStreamReader in = XMLInputFactory.newInstance().createXMLStreamReader(socket.getInputStream(), "UTF-8");
				while (in.next() != XMLStreamConstants.START_ELEMENT) {
					// up to the stream header
				}
				send("<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns='jabber:client'"
						+ " xmlns:stream='http://etherx.jabber.org/streams' id='" + streamId + "' from='" + DOMAIN
						+ "' version='1.0'><stream:features/>");
				for (int event = in.next(); event != XMLStreamConstants.END_ELEMENT
						&& event != XMLStreamConstants.END_DOCUMENT; event = in.next()) {
					if (event == XMLStreamConstants.START_ELEMENT) {
						handle(Element.read(in));
					}
				}
				send("</stream:stream>");
			} catch (IOException e) {
				// the connection is gone
			} catch (XMLStreamException e) {
				// the connection is gone, or sent what is not XML
			} finally {
				close();
			}
		}

		private void handle(Element e) {
			if ("iq".equals(e.name)) {
				iq(e);
			} else if ("presence".equals(e.name) && user != null) {
				available = e.attrs.get("type") == null;
				if (available) {
					List<Store.ImMessage> pending = store.imUndelivered(user, 0, Long.MAX_VALUE);
					if (!pending.isEmpty()) {
						send("<iq type='set' id='sync" + ids.incrementAndGet() + "' to='" + esc(jid())
								+ "'><sync xmlns='urn:xmpp:sync' sync_key='" + pending.get(pending.size() - 1).syncKey + "'/></iq>");
					}
				}
			} else if ("message".equals(e.name) && user != null) {
				message(e);
			}
		}

		private void iq(Element e) {
			String id = esc(String.valueOf(e.attrs.get("id")));
			String type = e.attrs.get("type");
			Element query = e.children.isEmpty() ? null : e.children.get(0);
			String ns = query == null ? "" : query.ns;
			if ("result".equals(type) || "error".equals(type)) {
				return; // answers to the server's ack and sync
			}
			if ("jabber:iq:auth".equals(ns) && "get".equals(type)) {
				send("<iq type='result' id='" + id + "'><query xmlns='jabber:iq:auth'><username/><password/><resource/></query></iq>");
			} else if ("jabber:iq:auth".equals(ns)) {
				Store.Account account = store.account(query.childText("username"));
				if (account == null || !(account.password.equals(query.childText("password"))
						|| account.codeUser.equals(store.loginKeys.get(String.valueOf(query.childText("password")))))) {
					send("<iq type='error' id='" + id + "'><error code='401' type='auth'>"
							+ "<not-authorized xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
					return;
				}
				user = account.codeUser;
				resource = query.childText("resource") == null ? "" : query.childText("resource");
				Session older = sessions.put(user, this);
				if (older != null && older != this) {
					older.send("<stream:error><conflict xmlns='urn:ietf:params:xml:ns:xmpp-streams'/></stream:error></stream:stream>");
					older.close();
				}
				send("<iq type='result' id='" + id + "' to='" + esc(jid()) + "'/>");
			} else if (user != null && "jabber:iq:roster".equals(ns)) {
				send("<iq type='result' id='" + id + "'><query xmlns='jabber:iq:roster'/></iq>");
			} else if (user != null && "urn:xmpp:ping".equals(ns)) {
				send("<iq type='result' id='" + id + "'/>");
			} else {
				send("<iq type='error' id='" + id + "'><error type='cancel'>"
						+ "<feature-not-implemented xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
			}
		}

		private void message(Element e) {
			String to = e.attrs.get("to");
			String body = e.childText("body");
			if (to == null || body == null) {
				return;
			}
			String node = to.contains("@") ? to.substring(0, to.indexOf('@')) : to;
			if (HANDSHAKE.equals(node)) {
				store.imHandshakes.add(user + ": " + body);
				return;
			}
			if (PlaneService.ADDRESS.equals(node)) {
				new PlaneService(store, XmppServer.this).thrown(user, body); // planes part: a plane thrown
				return;
			}
			Store.Account recipient = store.account(node);
			if (recipient == null) {
				return; // not stored, so no ack
			}
			Store.ImMessage message = deliver(jid(), recipient.codeUser, body);
			Matcher localId = LOCAL_ID.matcher(body);
			if (localId.find()) {
				send("<iq type='set' id='ack" + ids.incrementAndGet() + "' to='" + esc(jid()) + "'><ack xmlns='urn:xmpp:ack' local_id='"
						+ esc(localId.group(1)) + "' server_id='" + message.serverId + "'/></iq>");
			}
		}

		/** Writes a stanza; false if the connection is gone. */
		synchronized boolean send(String xml) {
			try {
				out.write(xml);
				out.flush();
				return true;
			} catch (IOException e) {
				close();
				return false;
			}
		}

		void close() {
			available = false;
			if (user != null) {
				sessions.remove(user, this);
			}
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}
}
