/*
 * Smack IQ provider that scans parser events for a sync element. It passes that element's sync_key
 * attribute, which is null if the attribute is absent, to ChatManager.querySyncKey. Scanning stops
 * at the closing sync tag or at the end of the document. parseIQ returns null, so the key takes
 * effect only through that ChatManager call.
 */
package org.elderen.push.provider;

import org.elderen.push.ChatManager;
import org.elderen.push.config.L;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class SyncIQProvider implements IQProvider {

    private ChatManager mChatManager;

    public SyncIQProvider(ChatManager chatManager) {
	this.mChatManager = chatManager;
    }

    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
	L.d("SyncIQProvider...");
	boolean done = false;
	int eventType = parser.getEventType();
	while (eventType != XmlPullParser.END_DOCUMENT) {
	    L.d("while SyncIQProvider...");
	    switch (eventType) {
	    case XmlPullParser.START_TAG:
		if ("sync".equals(parser.getName())) {
		    String syncKey = parser.getAttributeValue(null, "sync_key");
		    L.d("SyncIQProvider syncKey = " + syncKey);
		    this.mChatManager.querySyncKey(syncKey);
		}
		break;
	    case XmlPullParser.START_DOCUMENT:
	    case XmlPullParser.END_TAG:
		// Breaking here leaves the parser on the closing sync tag rather than reading beyond it.
		if ("sync".equals(parser.getName())) {
		    done = true;
		}
		break;
	    }
	    if (done) {
		break;
	    }
	    eventType = parser.next();
	}
	L.d("SyncIQProvider...end");
	return null;
    }
}
