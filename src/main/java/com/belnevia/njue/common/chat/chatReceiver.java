/*
 * Forwards every broadcast it receives to chatService: it logs the incoming action, replaces it
 * with a fixed action string and starts the service with that same intent.
 */
package com.belnevia.njue.common.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belnevia.njue.util.LogUtil;

public class chatReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		LogUtil.getLogger().d("chatReceiver onReceive action:"+ action);		
		// The incoming action is overwritten here, so the service only ever sees the fixed action;
		// the original survives only in the log line above.
		intent.setAction("seuorgchat_receiver");		
		intent.setClass(context,chatService.class);		
		context.startService(intent);
	}

}
