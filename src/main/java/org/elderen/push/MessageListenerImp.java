/*
 * Handles each incoming chat message. It takes the sender as the part of the from address before
 * the first '@' and parses the body as JSON. typeMsg 2 echoes the packet back to "handShake".
 * typeMsg 1 builds a notification-style XmppMessage from title, content and the param object's
 * type, url and idCircle. Any other value, including a missing typeMsg, which optInt reads as 0,
 * queues the sender and raw body as a plain IM message. A body that is not valid JSON is logged
 * and dropped.
 */
package org.elderen.push;

import org.elderen.push.config.L;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListenerImp implements MessageListener {
	private final XmppManager xmppManager;

	public MessageListenerImp(XmppManager xmppManager) {
		this.xmppManager = xmppManager;
	}

	@Override
	public void processMessage(Chat chat, 
			Message message) {
		L.d("processMessage...");
		String fromMessage = message.getFrom().substring(0,
				message.getFrom().indexOf("@"));
		String bodyMessage = message.getBody(); // 消息体
		
		L.d("processMessage from = " + fromMessage);
		L.d("processMessage body = " + bodyMessage);
		
		try {
			JSONObject messageJSON = new JSONObject(bodyMessage);
			int typeMsg = messageJSON.optInt("typeMsg");
			
			L.d("processMessage type = " + typeMsg);
			
			// 握手信息
			if (typeMsg == 2) { 
				//发送消息的回执
				this.xmppManager.sendXmppMessage("handShake", message);
			} else if (typeMsg == 1) {
				XmppMessage xmppMessage = new XmppMessage();
				xmppMessage.title = messageJSON.optString("title");
				xmppMessage.content = messageJSON.optString("content");
				//所有的通知都应该有param属性
				JSONObject paramJSON = messageJSON.optJSONObject("param");
				xmppMessage.type = paramJSON.optInt("type");
				xmppMessage.url = paramJSON.optString("url");
				xmppMessage.idCircle = paramJSON.optString("idCircle");
				xmppMessage.from = fromMessage;
				// The raw body is kept as well, so handlers can read fields not copied above.
				xmppMessage.data = bodyMessage;
				this.xmppManager.pushMessage(xmppMessage);
			} else { // 普通ＩＭ回话消息
				XmppMessage xmppMessage = new XmppMessage();
				// 发送者与消息内容
				xmppMessage.from = fromMessage;
				xmppMessage.data = bodyMessage;
				this.xmppManager.pushMessage(xmppMessage);
			}
		} catch (JSONException e) {
			L.e(e);
		}
	}
}
