/*
 * Broadcast receiver that reduces the device's network state to one type, the mobile or wifi type
 * when that network is connected and -1 otherwise, and reports changes to a ConnectionListener.
 * onReceive compares each new type with the last one it stored, so the listener hears about
 * gaining a connection and switching networks, but not a repeat of the same type.
 */
package com.solrifen.service.xmpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solrifen.service.utils.L;

/**
 * A BroadcastReceiver to handle changes in Internet connectivity
 * 
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private ConnectionListener mConnectionListener = null;
    /**
     * Last type seen, -1 when there was none or no listener was set.
     */
    private int mConntectType = -1;

    public ConnectivityReceiver(ConnectionListener connectionListener) {
    	mConnectionListener = connectionListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = getNetworkType(context);
        if(mConnectionListener == null){
        	L.i("no mConnectionListener");
        	mConntectType = -1;
        }else if(type == -1){
        	// Losing the network is reported on every broadcast that finds none, even if the
        	// previous one also found none.
        	mConntectType = -1;
        	mConnectionListener.onConnectionChanagedListener(false, false);
        }else {
        	// Example: -1 then wifi gives (false, true); wifi then mobile gives (true, true); wifi
        	// then wifi gives no call.
        	if(mConntectType == -1){
        		mConnectionListener.onConnectionChanagedListener(false, true);
        	}else if(mConntectType != type){
        		mConnectionListener.onConnectionChanagedListener(true, true);
        	}
        	
        	mConntectType = type;
        }
    }

    public int getNetworkType(Context context) {
    	int type = -1;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            L.i("NetWorkState Unavailabel");
        } else {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                L.i("no info");
            } else {
                L.i("NetWorkState type:" + info.getType()
                        + " state:" + info.getState());
                // Any other active type, or a mobile or wifi network that is not yet CONNECTED,
                // counts as no network.
                if (info.getType() == ConnectivityManager.TYPE_MOBILE
                        || info.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        // 有网络
                        type = info.getType();
                    }
                }else{
                    L.i("no mobile or wifi network!");
                }
            }
        }
        return type;
    }
    
    public static interface ConnectionListener{
    	/**
    	 * 网络状态改变
    	 * @param isChange 是否切换网络
    	 * @param isConnect 网络状态 true:有网络  false:无网络
    	 */
    	public void onConnectionChanagedListener(boolean isChange, boolean isConnect);
    }
    
}
