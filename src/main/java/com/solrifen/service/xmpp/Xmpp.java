/*
 * Abstract base for an XMPP client that works through an XmppManager supplied by init, which must
 * be called before any other method. Subclasses provide connecting, disconnecting and
 * configuration; the base sends presence packets, and XmppParam describes the account values and
 * login callbacks a caller supplies.
 */
package com.solrifen.service.xmpp;

import org.elderen.push.XmppManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;

public abstract class Xmpp {
	
    protected XmppManager mXmppManager = null;
	
    protected void init(XmppManager xmppManager){
    	mXmppManager = xmppManager;
    }
	public abstract void connect();
	public abstract void disconnect();
	public abstract void setConfig(ConnectionConfiguration config);
	
	public void setOnline(XMPPConnection connection){
		Presence presence = new Presence(Presence.Type.available);
		presence.setStatus("online");
	    // The packet is sent through mXmppManager's connection, which must already exist.
	    mXmppManager.getConnection().sendPacket(presence);
	}
	
	public void setOffline(XMPPConnection connection){
		Presence presence = new Presence(Presence.Type.unavailable);
		mXmppManager.getConnection().sendPacket(presence);
	}
	
	public abstract void configConnection();
	public interface XmppParam{
		public String getHostName();

		public int getPort();

		public String getUsername();

		public String getPassword();

		public String getDeviceID();
		
		public String getProductId();

		public void onLoginSuccessful();

		public void onLoginfailed();

		public void onLoginStart();

		boolean isRegistered();

		void onRegisterSuccessful(String username, String password);

		void removeAccount();
		
		public String getName();
	}
}
