/*
 * Carries one push message's fields and hands itself to the manager's message processor. toString
 * prints title, content, type, url and data but leaves out from and idCircle; doProcess uses
 * getMessageProcessor, which never returns null.
 */
package org.elderen.push;

import org.elderen.push.notice.IMessageProcessor;

public class XmppMessage implements IMessage {
	public String title;
	public String from;
	public String content;
	public int type;
	public String url;
	public String idCircle;
	public String data;
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("title:").append(title).append(" ");
		sb.append("content:").append(content).append(" ");
		sb.append("type:").append(type).append(" ");
		sb.append("url:").append(url).append(" ");
		sb.append("data:").append(data);
		
		return sb.toString();
	}
	@Override
	public void doProcess(XmppManager xmppManager)
	{	
		IMessageProcessor messageProcessor = xmppManager.getMessageProcessor();
		messageProcessor.processMessage(xmppManager, this);
	}
}
