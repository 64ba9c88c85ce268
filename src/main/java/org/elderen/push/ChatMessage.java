/*
 * An outgoing chat message run by XmppManager through doProcess. It sends body to the address in
 * from and reports success through processResult. On failure it starts reconnection, waits one
 * second, and tries again until a send succeeds, the wait is interrupted, or checkLocalID reports
 * the id as no longer pending.
 */
package org.elderen.push;

import org.elderen.push.config.L;
import org.jivesoftware.smack.packet.Message;

public class ChatMessage implements IMessage {
	public String localID;
	public String from;
	public String body;

	@Override
	public void doProcess(XmppManager manager) {
		Message message = new Message();
		message.setBody(body);
		
		// 发送消息
		boolean shouldStopSending = false;
		while (!shouldStopSending) {
			if (manager.sendXmppMessage(from,message)) {
				manager.processResult(localID,from);
				break;
			} else {
				// 发送消息失败,开始重连
				manager.startReconnectionThread();
				L.i("sendMessage failed, will send again in one second.");
				try {
					// 重新发送消息
					Thread.sleep(1000L);	
				} catch (InterruptedException e) {
					e.printStackTrace();
					
					// 停止再次发送此消息
					shouldStopSending = true;
					// Skips the checkLocalID test; the loop condition is now false, so the message
					// is dropped.
					continue;
				}

				// 所发消息已被服务器回签,停止再发此消息
				if (manager.checkLocalID(localID)) {
					shouldStopSending = true;
				}
			}

		}
	}
	
	@Override
	public String toString() {
		return "localID:" + localID + " from:" + from + " body:" + body;
	}

}
