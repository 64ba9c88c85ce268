/*
 * Replacement of Smack's smackx.ping (XEP-0199), which the served Smack 3.2.1 lacks: the ping IQ,
 * with the members the app calls. Written for this project.
 */
package org.jivesoftware.smackx.ping.packet;

import org.jivesoftware.smack.packet.IQ;

/** {@code <iq type='get'><ping xmlns='urn:xmpp:ping'/></iq>}; subclasses may add to the element. */
public class Ping extends IQ {

	public Ping() {
		setType(IQ.Type.GET);
	}

	public Ping(String from, String to) {
		this();
		setFrom(from);
		setTo(to);
	}

	@Override
	public String getChildElementXML() {
		return "<ping xmlns='urn:xmpp:ping' />";
	}
}
