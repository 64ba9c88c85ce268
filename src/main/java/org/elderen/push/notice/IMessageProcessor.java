/*
 * Contract for handling one XMPP message, given the XmppManager that received it.
 */
package org.elderen.push.notice;

import org.elderen.push.XmppManager;
import org.elderen.push.XmppMessage;

public interface IMessageProcessor {

    /**
     * 处理消息
     * 
     * @param msg
     */
    public void processMessage(XmppManager xmppManager, XmppMessage msg);
}
