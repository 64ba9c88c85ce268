package org.elderen.push;

import org.elderen.push.config.L;
import org.jivesoftware.smack.ConnectionListener;

/**
 * Added to a logged-in connection: a connection lost by error is brought back by the manager's
 * reconnection thread, which a successful reconnection stops. A connection closed on purpose
 * (disconnect) is left closed.
 */
public class PersistentConnectionListener implements ConnectionListener {
	private final XmppManager xmppManager;

	public PersistentConnectionListener(XmppManager xmppManager) {
		this.xmppManager = xmppManager;
	}

	@Override
	public void connectionClosed() {
		L.d("connectionClosed()...");
	}

	@Override
	public void connectionClosedOnError(Exception e) {
		L.d("connectionClosedOnError()... " + e);
		// An older connection replaced by a newer login is not the manager's any more.
		if (!xmppManager.isAuthenticated()) {
			xmppManager.startReconnectionThread();
		}
	}

	@Override
	public void reconnectingIn(int seconds) {
		L.d("reconnectingIn " + seconds + " s");
	}

	@Override
	public void reconnectionSuccessful() {
		L.d("reconnectionSuccessful()...");
		xmppManager.stopReconnectionThread();
	}

	@Override
	public void reconnectionFailed(Exception e) {
		L.d("reconnectionFailed()... " + e);
	}
}
