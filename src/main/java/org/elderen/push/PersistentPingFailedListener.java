package org.elderen.push;

import org.elderen.push.config.L;
import org.jivesoftware.smackx.ping.PingFailedListener;

/**
 * A heartbeat the server did not answer means the connection is dead though the socket may not
 * know it yet: the manager drops it and connects again.
 */
public class PersistentPingFailedListener implements PingFailedListener {
	private final XmppManager xmppManager;

	public PersistentPingFailedListener(XmppManager xmppManager) {
		this.xmppManager = xmppManager;
	}

	@Override
	public void pingFailed() {
		L.d("pingFailed()...");
		// The dead connection is dropped before connecting again, so the two never overlap.
		xmppManager.disconnect();
		xmppManager.connect();
	}
}
