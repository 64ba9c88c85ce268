package org.elderen.push;

import org.elderen.push.config.L;
import org.jivesoftware.smack.ConnectionListener;

/**
 * Added to a logged-in connection. A connection lost by error is brought back, the same connection
 * logged in again, by Smack's reconnection (the connection allows it); once that has succeeded, the
 * manager's own reconnection thread, which a failed send may have started meanwhile, is stopped so
 * that it does not open a second connection. A connection closed on purpose is left closed.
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
		// Nothing is done here: Smack's reconnection, not this listener, brings the connection
		// back.
		L.d("connectionClosedOnError()... " + e);
	}

	@Override
	public void reconnectingIn(int seconds) {
		L.d("reconnectingIn " + seconds + " s");
	}

	@Override
	public void reconnectionSuccessful() {
		L.d("reconnectionSuccessful()...");
		// Smack has logged the same connection in again, so the manager's thread, if running,
		// would only open a second one.
		xmppManager.stopReconnectionThread();
	}

	@Override
	public void reconnectionFailed(Exception e) {
		L.d("reconnectionFailed()... " + e);
	}
}
