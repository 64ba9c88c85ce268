/*
 * Calls pushService.connect whenever mobile data changes into the connected state. Repeated
 * callbacks with an unchanged state do nothing. A disconnect only records the new state.
 */
package org.elderen.push;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import org.elderen.push.config.L;

public class PhoneStateChangeListener extends PhoneStateListener {
	private final PushService pushService;
	/**
	 * Starts at DATA_DISCONNECTED, so a first CONNECTED callback counts as a change.
	 */
	private int state = TelephonyManager.DATA_DISCONNECTED;

	public PhoneStateChangeListener(PushService pushService) {
		this.pushService = pushService;
	}

	@Override
	public void onDataConnectionStateChanged(int state) {
		super.onDataConnectionStateChanged(state);

		// 记录上一次的状态，用于判断状态是否变化
		int oldState = this.state;
		this.state = state;
		L.d("onDataConnectionStateChanged state = " + state);
		
		// For example, a DISCONNECTED then CONNECTED sequence triggers one connect, and a second
		// CONNECTED callback right after it triggers none.
		if (oldState != state) {
			if (state == TelephonyManager.DATA_CONNECTED) {
					pushService.connect();
			}
		}
	}

}
