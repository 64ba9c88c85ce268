package org.elderen.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.elderen.push.config.AppUtils;
import org.elderen.push.config.L;

/**
 * Follows the network for PushService (registered for CONNECTIVITY_ACTION): connects its
 * connections when a network comes up and disconnects them when none is left.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
	private final PushService pushService;

	public ConnectivityReceiver(PushService pushService) {
		this.pushService = pushService;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Checked on every broadcast, not read from the intent, so a switch from one network to
		// another that still leaves one up counts as connected.
		boolean connected = AppUtils.isNetworkConnected(context);
		L.d("ConnectivityReceiver network connected = " + connected);
		if (connected) {
			pushService.connect();
		} else {
			pushService.disconnect();
		}
	}
}
