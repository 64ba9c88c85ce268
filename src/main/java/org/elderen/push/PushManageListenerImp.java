/*
 * Attaches a single shared MessageListenerImp, bound to the manager, to every chat as it is
 * created, whether it was opened locally or by a peer. All incoming chat messages therefore go
 * through the same parsing.
 */
package org.elderen.push;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.MessageListener;

public class PushManageListenerImp implements ChatManagerListener {
	private final XmppManager xmppManager;
	private MessageListener mMessageListener;

	public PushManageListenerImp(XmppManager xmppManager) {
		this.xmppManager = xmppManager;
		
		mMessageListener = new MessageListenerImp(xmppManager);
	}

	@Override
	public void chatCreated(Chat chat, boolean createdLocally) {					
		// 设置一个消息监听器(MessageListener)，用于监听实时消息。
		chat.addMessageListener(mMessageListener);
	}

}
