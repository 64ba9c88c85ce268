/*
 * Runs as a started Android service that keeps XMPP managers, one per product type or product
 * code, and drives them by numbered commands carried in start intents. onStart passes each
 * intent's extras to InnerHandler, which maps code 1 to start, code 2 to stop, code 3 to sending a
 * chat message and code 4 to a sync key. A saved "chat" preference makes the chat manager start on
 * every start request except a stop. Connectivity broadcasts and phone data-state changes are
 * watched from onCreate to onDestroy. connect and disconnect apply to every stored manager. The
 * service stops itself once stop has removed the last manager.
 */
package org.elderen.push;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.elderen.push.config.AppUtils;
import org.elderen.push.config.Configurations;
import org.elderen.push.config.L;

public class PushService extends Service {

    /** The xmppmanager instances. */
    private HashMap<String, XmppManager> xmppManagers;

    /**
     * Both listeners hold this service and are registered only between onCreate and onDestroy.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    private PhoneStateListener phoneStateListener = new PhoneStateChangeListener(this);

    private TelephonyManager telephonyManager;

    private SharedPreferences preferences;

    private String deviceId;

    private Handler handler;

    public PushService() {
    }

    @Override
    public void onCreate() {
        L.d("onCreate()...");
        L.d("packagename = " + getPackageName());
        // Private preferences shared by every manager; whether they hold a "chat" key decides if
        // onStart brings up the chat connection.
        preferences = getSharedPreferences("xmpp_config", Context.MODE_PRIVATE);
        // Created on the thread running onCreate, so every command from onStart is handled on that
        // thread's looper, one message at a time.
        handler = new InnerHandler(this);
        xmppManagers = new HashMap<String, XmppManager>();
        telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = AppUtils.getDeviceId(this);
        L.d("deviceId=" + deviceId);
        registerConnectivityReceiver();
    }

    /**
     * Whenever "chat" has been saved in preferences, the chat connection is started before
     * any command but stop. This includes a restart with a null intent or no extras.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        if (intent == null) {
            L.e("no intent!");
            if (preferences.contains("chat")) {
                start("chat");
            }
            return;
        }
        Bundle data = intent.getExtras();
        if (data == null) {
            L.e("no data!");
            if (preferences.contains("chat")) {
                start("chat");
            }
            return;
        }
        // A stop command (code 2) does not first start the chat connection it is to end.
        if (preferences.contains("chat") && data.getInt("EXTRA_MSG") != 2) {
            start("chat");
        }
        // The whole extras bundle travels with the message, and InnerHandler reads the command
        // code and its arguments from it.
        Message msg = handler.obtainMessage();
        msg.setData(data);
        msg.sendToTarget();

    }

    @Override
    public void onDestroy() {
        L.d("onDestroy()...");
        unregisterConnectivityReceiver();
        // Ends the running process once both listeners are released.
        System.exit(0);
    }

    @Override
    public IBinder onBind(Intent intent) {
        L.d("onBind()...");
        // Returning null means clients cannot bind, so all commands arrive through startService
        // intents.
        return null;
    }

    /**
     * Called when client rebind service,
     */
    @Override
    public void onRebind(Intent intent) {
        L.d("onRebind()...");
    }

    /**
     * Called when client unbind service,
     */
    @Override
    public boolean onUnbind(Intent intent) {
        L.d("onUnbind()...");
        // Returning true makes the system call onRebind when a client binds again.
        return true;
    }

    /**
     * Initializes the connection.
     */
    public void connect() {
        L.d("service connect()...");
        // Works through every stored manager in map order; with no managers it does nothing.
        Iterator<Map.Entry<String, XmppManager>> iter = xmppManagers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, XmppManager> entry = iter.next();
            XmppManager val = entry.getValue();
            val.connect();
        }
    }

    /**
     * Terminates the connection.
     */
    public void disconnect() {
        L.d("service disconnect()...");
        Iterator<Map.Entry<String, XmppManager>> iter = xmppManagers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, XmppManager> entry = iter.next();
            XmppManager val = entry.getValue();
            val.disconnect();
        }
    }

    /**
     * Register a connectivity receiver
     */
    private void registerConnectivityReceiver() {
        L.d("registerConnectivityReceiver()...");
        // Data-connection changes from the phone state listener and CONNECTIVITY_CHANGE broadcasts
        // both reach this service, and unregisterConnectivityReceiver must undo both.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);  // ConnectivityManager.CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE"
        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Unregister a connectivity receiver
     */
    private void unregisterConnectivityReceiver() {
        L.d("unregisterConnectivityReceiver()...");
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * Get the xmppManager for the configuration's product type or product code,
     * creating it if needed.
     */
    private XmppManager getXmppManager(Configurations config) {
        L.d("getXmmpManager ...");
        XmppManager xmpp = null;
        // A product type, when present, is the map key; otherwise the product code is. For
        // example, type "chat" gives a ChatManager stored under "chat", and any other type gives a
        // plain XmppManager stored under that type.
        if (!TextUtils.isEmpty(config.productType)) {
            xmpp = xmppManagers.get(config.productType);
            if (xmpp == null) {
                if ("chat".equals(config.productType)) {
                    L.d("new  ChatManager...");
                    xmpp = new ChatManager(this, preferences, config);
                    xmppManagers.put("chat", xmpp);
                } else {
                    xmpp = new XmppManager(this, preferences, config, deviceId);
                    xmppManagers.put(config.productType, xmpp);
                }
            } else if (config != null && !TextUtils.isEmpty(config.mProductCode) && !config.mProductCode.equals(xmpp.getUsername())) {
                L.d("there is another xmpp try to connect!!!");
                xmpp.stop();
                xmpp.disconnect();
                xmppManagers.remove(config.productType);
                xmpp = getXmppManager(config);
            }
        } else {
            xmpp = xmppManagers.get(config.mProductCode);
        }

        // xmpp is still null here only when the type was empty and no manager had that product
        // code, so a plain XmppManager is stored under the product code.
        if (xmpp == null) {
            L.d("new  XmppManager...");
            xmpp = new XmppManager(this, preferences, config, deviceId);
            xmppManagers.put(config.mProductCode, xmpp);
        }
        return xmpp;

    }

    private XmppManager getXmppManager(String code) {
        XmppManager xmpp = xmppManagers.get(code);
        // Only "chat" is created on demand, with no configuration; any other code not in the map
        // yields null.
        if (xmpp == null && "chat".equals(code)) {
            xmpp = new ChatManager(this, preferences, null);
            xmppManagers.put("chat", xmpp);
        }
        return xmpp;
    }

    private void start(String productType) {
        L.d("try boot productType:" + productType);
        XmppManager xmpp = getXmppManager(productType);
        // An already authenticated manager is left as it is, so repeated start commands only log.
        if (!xmpp.isAuthenticated()) {
            xmpp.start();
            xmpp.connect();
        } else {
            L.d("is connected...");
        }
    }

    private void start(Configurations configurations) {
        XmppManager xmpp = getXmppManager(configurations);
        if (!xmpp.isAuthenticated()) {
            xmpp.start();
            xmpp.connect();
        } else {
            L.d("is connected...");
        }
    }

    private void stop(Configurations configurations) {
        XmppManager xmpp = getXmppManager(configurations);
        // The stored session is cleared whether or not the manager is connected.
        xmpp.stop();
        // disconnectSync runs only when the manager is connected, and close follows in either
        // case.
        if (xmpp.isConnected()) {
            xmpp.disconnectSync();
        } else {
            L.d("is disconnect...");
        }
        close(configurations);
    }

    private void close(Configurations configurations) {
        L.d("close...");
        XmppManager xmpp = getXmppManager(configurations);
        xmpp.close();
        // The removal key mirrors getXmppManager: the product type when present, else the product
        // code.
        if (!TextUtils.isEmpty(configurations.productType)) {
            xmppManagers.remove(configurations.productType);
        } else {
            xmppManagers.remove(configurations.mProductCode);
        }

        killProcess();
    }

    /**
     * when length == 0, kill process
     */
    private void killProcess() {
        // An empty map means no manager is left, so the service stops itself, which ends in
        // onDestroy.
        if (xmppManagers != null && xmppManagers.size() == 0) {
            L.d("exit push process.");
            stopSelf();
        }
    }

    private void sendMessage(String from, String body) {
        // Message and sync-key commands always go to the chat manager, which is created without a
        // configuration if absent.
        XmppManager xmpp = getXmppManager("chat");
        xmpp.sendMessage(from, body);
    }

    private void syncKey(String syncKey) {
        XmppManager xmpp = getXmppManager("chat");
        xmpp.syncKey(syncKey);
    }

    static class InnerHandler extends Handler {
        private PushService pushService;

        private InnerHandler(PushService pushService) {
            this.pushService = pushService;
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            // Codes match those ServiceManager puts in EXTRA_MSG: 1 start, 2 stop, 3 send message,
            // 4 sync key. Any other code, including 0 when the key is absent, is ignored.
            int what = bundle.getInt("EXTRA_MSG");
            // Intents built by sendInstruction carry no configuration, so it is null for those
            // commands.
            Configurations configurations = bundle.getParcelable("EXTRA_CONFIGURATION");
            L.i("what = " + what + " configurations = " + configurations);
            switch (what) {
            case 1:
                pushService.start(configurations);
                break;
            case 2:
                pushService.stop(configurations);
                break;
            case 3:
                String from = bundle.getString("EXTRA_FROM");
                String body = bundle.getString("EXTRA_BODY");
                pushService.sendMessage(from, body);
                break;
            case 4:
                String syncKey = bundle.getString("EXTRA_SYNC_KEY");
                pushService.syncKey(syncKey);
                break;
            default:
                break;
            }
        }

    }

}
