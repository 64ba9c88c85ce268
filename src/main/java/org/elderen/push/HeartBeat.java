/*
 * A ping packet that adds the stored sync key as an XML-escaped sync_key attribute on the
 * urn:xmpp:ping element.
 */
package org.elderen.push;

import org.elderen.push.config.L;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.ping.packet.Ping;

public class HeartBeat extends Ping {
	private String syncKey;
	
	public HeartBeat() {
		
	}
	
	public HeartBeat(String from,String to) {
		super(from,to);
	}
	
	public void setSyncKey(String syncKey) {
		this.syncKey = syncKey;
	}
	
	@Override
    public String getChildElementXML(){
		String element = "<ping xmlns='urn:xmpp:ping' sync_key='" + StringUtils.escapeForXML(syncKey) + "' />";
		L.d("getChildElementXML element = " + element);
        return element;
    }
}
