/*
 * Replacement of Smack's smackx.ping (XEP-0199), which the served Smack 3.2.1 lacks: told when a
 * ping got no answer. Written for this project.
 */
package org.jivesoftware.smackx.ping;

public interface PingFailedListener {

	/** A ping to the server got no answer within the packet reply timeout. */
	void pingFailed();
}
