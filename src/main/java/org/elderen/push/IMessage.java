/*
 * A serializable unit of work that XmppManager runs through doProcess.
 */
package org.elderen.push;

import java.io.Serializable;

public interface IMessage extends Serializable {
	abstract public void doProcess(XmppManager xmppManager);
}
