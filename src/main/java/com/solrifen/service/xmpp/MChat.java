/*
 * Concrete Xmpp that hands connect and disconnect to the XmppManager given to init, so init must
 * run first, and turns on reconnection, TLS and SASL in the connection configuration;
 * configConnection does nothing.
 */
package com.solrifen.service.xmpp;

import com.solrifen.service.utils.L;

import org.jivesoftware.smack.ConnectionConfiguration;

public class MChat extends Xmpp{

	@Override
	public void connect() {
		mXmppManager.connect();
	}

	@Override
	public void disconnect() {
		mXmppManager.terminatePersistentConnection();
	}

	@Override
	public void setConfig(ConnectionConfiguration config) {
		L.i("XMPP connected setConfig");
		//允许自动重新连接。
		config.setReconnectionAllowed(true);
		
		//服务器提供TLS时使用TLS
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
		
		//服务器提供SASL时使用SASL认证
		config.setSASLAuthenticationEnabled(true);
	}

	@Override
	public void configConnection() {
		
	}
}
