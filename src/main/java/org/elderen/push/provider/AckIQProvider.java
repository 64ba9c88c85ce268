/*
 * Smack IQ provider that walks the parser's events from its current position. On an ack start tag
 * it passes the local_id and server_id attributes to ChatManager.sendAck with a third argument of
 * 1. It stops at the closing ack tag or at the end of the document. parseIQ returns null, so the
 * acknowledgement has effect only through that ChatManager call.
 */
package org.elderen.push.provider;

import org.elderen.push.ChatManager;
import org.elderen.push.config.L;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class AckIQProvider implements IQProvider {

    private ChatManager mChatManager;
    
    public AckIQProvider(ChatManager chatManager) {
	this.mChatManager = chatManager;
    }

    public AckIQProvider() {
    }

   

    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
	L.d("AckIQProvider...");
	boolean done = false;
	int eventType = parser.getEventType();
	while (eventType != XmlPullParser.END_DOCUMENT) {
	    L.d("while AckIQProvider...");
	    
	    switch (eventType) {
	    case XmlPullParser.START_TAG:
		if ("ack".equals(parser.getName())) {
		    // getAttributeValue returns null for a missing attribute, and that null is passed to
		    // sendAck unchanged.
		    String localID = parser.getAttributeValue(null, "local_id");
		    String serverID = parser.getAttributeValue(null, "server_id");

		    L.d("AckIQProvider localID = " + localID + " serverID:" + serverID);
		    
		    this.mChatManager.sendAck(localID, serverID, 1);
		}
		break;
	    case XmlPullParser.START_DOCUMENT:
	    case XmlPullParser.END_TAG:
		// Breaking here leaves the parser on the closing ack tag instead of advancing past it.
		if ("ack".equals(parser.getName())) {
		    done = true;
		}
		break;
	    }
	    if(done){
		break;
	    }
	    eventType = parser.next();
	}
	L.d("AckIQProvider...end");
	return null;
    }
}
