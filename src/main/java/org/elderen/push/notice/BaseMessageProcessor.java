/*
 * Delivers an incoming XMPP push message to the package named by the XmppManager as an explicit
 * broadcast. If that package has no receiver for the push action, it shows the message through a
 * Notifier built from the manager's configuration instead.
 */
package org.elderen.push.notice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.elderen.push.Notifier;
import org.elderen.push.XmppManager;
import org.elderen.push.XmppMessage;
import org.elderen.push.config.L;

public class BaseMessageProcessor implements IMessageProcessor {

    @Override
    public void processMessage(XmppManager xmppManager, XmppMessage xmppMessage) {
	String packageName = xmppManager.getActionForPackageName();
	L.d("BaseMessageProcessor doProcess...  packageName:" + packageName);
	Context context = xmppManager.getContext();
	Intent itn = new Intent("belnevia.intent.action.PUSH_MESSAGE");
	itn.putExtra("EXTRA_PUSH_MESSAGE", xmppMessage);
	itn.setPackage(packageName);
	// Checking for receivers first means a null or empty result sends the message to the
	// notification path rather than broadcasting to nobody.
	List<ResolveInfo> list = context.getPackageManager().queryBroadcastReceivers(itn, 0);
	if (list != null && list.size() > 0) {
	    L.d("sendBroadcast...");
	    context.sendBroadcast(itn);
	} else {
	    Notifier notifier = new Notifier(context, xmppManager.getConfiguration());
	    notifier.notify(xmppMessage);
	}
    }
}
