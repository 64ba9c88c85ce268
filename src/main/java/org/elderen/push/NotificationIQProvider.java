/*
 * Copies each field element of the notification into fresh XML, escaping its text, until the
 * notification's end tag or the end of input. The returned IQ gives that XML as its child element.
 */
package org.elderen.push;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

/**
 * Parses a server notification IQ, {@code <notification xmlns='elderen:iq:notification'>} with
 * one text element per field, into an IQ that carries the same element.
 */
public class NotificationIQProvider implements IQProvider {

	public NotificationIQProvider() {
	}

	@Override
	public IQ parseIQ(XmlPullParser parser) throws Exception {
		final StringBuilder xml = new StringBuilder("<notification xmlns='elderen:iq:notification'>");
		// Moves past the notification start tag the parser is on.
		int eventType = parser.next();
		while (eventType != XmlPullParser.END_DOCUMENT
				&& !(eventType == XmlPullParser.END_TAG && "notification".equals(parser.getName()))) {
			if (eventType == XmlPullParser.START_TAG) {
				String name = parser.getName();
				// nextText leaves the parser on the field's end tag; attributes are dropped.
				xml.append('<').append(name).append('>').append(StringUtils.escapeForXML(parser.nextText()))
						.append("</").append(name).append('>');
			}
			eventType = parser.next();
		}
		xml.append("</notification>");
		return new IQ() {
			@Override
			public String getChildElementXML() {
				return xml.toString();
			}
		};
	}
}
