/*
 * Smack connection listener that keeps an XmppManager reconnecting after the connection drops. A
 * normal close triggers a connect and the reconnection thread; an error close or a failed
 * reconnection drops any live connection before restarting the thread. Countdown and success
 * events are only logged.
 */
package com.solrifen.service.xmpp;

import com.solrifen.service.utils.L;

import org.elderen.push.XmppManager;
import org.jivesoftware.smack.ConnectionListener;

public class XmppConnectionListener implements ConnectionListener {
     
     private final XmppManager xmppManager;
 
     public XmppConnectionListener(XmppManager xmppManager) {
             this.xmppManager = xmppManager;
     }
 
     @Override
     public void connectionClosed() {
             L.i("connectionClosed()...");
             if(xmppManager != null){
            	 xmppManager.connect();
            	 xmppManager.startReconnectionThread();
             }else{
            	 L.i("connectionClosed, reconnect failed...");
             }
     }
 
     @Override
     public void connectionClosedOnError(Exception e) {
    	 L.i("connectionClosedOnError()...");
    	 // Only an error whose message is exactly "stream:error (conflict)" skips reconnecting; a
    	 // null message compares false, so it still reconnects.
    	 boolean conflict="stream:error (conflict)".equals(e.getMessage());
    	 L.i("error = " + conflict);
    	 if(!conflict){
	    	 if(xmppManager != null){
	    		// Disconnecting first means the reconnection thread starts from a closed
	    		// connection.
	    		if(xmppManager.isConnected())xmppManager.disconnect();
	    		//尝试重新连接
	    		xmppManager.startReconnectionThread();
	    	 }else{
	    		 L.i("connectionClosedOnError, reconnect failed...");
	    	 }
    	 }
     }
 
    @Override
    public void reconnectionFailed(Exception e) {
    	 L.i("reconnectionFailed()...");
    	if(xmppManager != null){
    		 if(xmppManager.isConnected())xmppManager.disconnect();
    		xmppManager.startReconnectionThread();
    	 }else{
    		 L.i("reconnectionFailed, reconnect failed...");
    	 }
     }
     
     @Override
     public void reconnectingIn(int seconds) {
            L.i("reconnectingIn(" + seconds + ")...");
     }

     @Override
     public void reconnectionSuccessful(){
            L.i("reconnectionSuccessful()...");
    }
}
