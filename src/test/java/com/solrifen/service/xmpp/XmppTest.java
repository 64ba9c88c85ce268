/*
 * Runs MChat, a wrapper over the push XmppManager, against the XMPP side of StandInServer. One
 * test connects, logs in, toggles presence and reconnects after a dropped stream; the other checks
 * the connection settings MChat applies. Both tests add their own account to the shared store
 * first, and the first polls the server's online state with await.
 */
package com.solrifen.service.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.belnevia.standin.StandInServer;
import com.belnevia.standin.XmppServer;

import java.util.concurrent.Callable;

import org.elderen.push.XmppManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The wrapper over the push part's manager, against the stand-in's XMPP side. */
@RunWith(RobolectricTestRunner.class)
public class XmppTest {

	@Test
	public void connectsLogsInSetsPresenceAndReconnects() throws Exception {
		final StandInServer server = StandInServer.shared();
		server.store.addAccount("solrifen1", "solrifen1", "secret");
		Context ctx = RuntimeEnvironment.getApplication();
		final XmppManager manager = new XmppManager(ctx, ctx.getSharedPreferences("xmpp_config", Context.MODE_PRIVATE));
		// Host, port, user suffix, user, password and a resource name; the account was added to
		// the store just above.
		manager.initConfig(StandInServer.HOST, StandInServer.XMPP_PORT, "@" + XmppServer.DOMAIN, "solrifen1", "secret",
				"ElderenClient");
		MChat chat = new MChat();
		chat.init(manager);

		chat.connect();
		await(() -> manager.isAuthenticated() && server.xmpp.isOnline("solrifen1"));
		// The server sees each presence change asynchronously, hence a wait after every toggle.
		chat.setOffline(manager.getConnection());
		await(() -> !server.xmpp.isOnline("solrifen1"));
		chat.setOnline(manager.getConnection());
		await(() -> server.xmpp.isOnline("solrifen1"));

		// the stream closes: the wrapper's listener has the manager connect and log in again
		final XMPPConnection first = manager.getConnection();
		// Only this connection gets the wrapper's listener, and disconnecting triggers it; success
		// means the manager holds a new connection that is authenticated.
		first.addConnectionListener(new XmppConnectionListener(manager));
		first.disconnect();
		await(() -> manager.getConnection() != first && manager.isAuthenticated());

		manager.disconnectSync();
		manager.close();
	}

	@Test
	public void chatConfigTakesTlsAndSaslWhereOfferedAndStillLogsIn() throws Exception {
		StandInServer server = StandInServer.shared();
		server.store.addAccount("solrifen2", "solrifen2", "secret");
		ConnectionConfiguration config = new ConnectionConfiguration(StandInServer.HOST, StandInServer.XMPP_PORT, XmppServer.DOMAIN);
		new MChat().setConfig(config);
		// With enabled, TLS is used when the server offers it but is not required.
		assertEquals(ConnectionConfiguration.SecurityMode.enabled, config.getSecurityMode());
		assertTrue(config.isSASLAuthenticationEnabled());

		// the stand-in offers neither: the plain stream and the non-SASL login go on
		XMPPConnection connection = new XMPPConnection(config);
		connection.connect();
		connection.login("solrifen2", "secret", "phone");
		assertTrue(connection.isAuthenticated());
		connection.disconnect();
	}

	private static void await(Callable<Boolean> done) throws Exception {
		// Polls every 50 ms, idling the main looper each time, and fails after 30 seconds rather
		// than checking once at the end.
		long end = System.currentTimeMillis() + 30000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end) {
				fail("not within 30 s");
			}
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
	}
}
