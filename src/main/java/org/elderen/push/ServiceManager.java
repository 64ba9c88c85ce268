/*
 * Gives callers one facade per product code that turns start, stop and message requests into start
 * intents for PushService, with command codes 1, 2 and 3. Instances live in a static map keyed by
 * product code and are created on the first request with the given context and configuration.
 * Later calls with the same code get the stored instance and ignore their arguments.
 */
package org.elderen.push;

import android.content.Context;

import java.util.HashMap;

import org.elderen.push.config.Configurations;
import org.elderen.push.config.L;

public final class ServiceManager {

    private static HashMap<String, ServiceManager> serviceMap = new HashMap<String, ServiceManager>();
    private Context context;
    private Configurations configuration;

    public static ServiceManager getInstance(Context context, Configurations configuration) {
        ServiceManager instance = serviceMap.get(configuration.mProductCode);
        if (instance == null) {
            // The second lookup inside the lock keeps two threads from each creating an instance
            // for the same code.
            synchronized (ServiceManager.class) {
                instance = serviceMap.get(configuration.mProductCode);
                if (instance == null) {
                    L.d("ServiceManager newInstance");
                    instance = new ServiceManager(context, configuration);
                    serviceMap.put(configuration.mProductCode, instance);
                }
            }
        }
        return instance;
    }

    public static ServiceManager getInstance(Context context) {
        L.d("ServiceManager getInstance");
        Configurations configuration = new Configurations.Builder(context).build();
        return getInstance(context, configuration);
    }

    protected ServiceManager(Context context, Configurations configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public void startService() {
        if (configuration == null) {
            L.d("startService faild!");
        } else {
            startService(configuration);
        }
    }

    public void startService(Configurations configurations) {
        ServiceUtils.startToService(context, 1, configurations);
    }

    public void stopService(String productType) {
        // Stop needs only the product type, since PushService looks the manager up by type and
        // falls back to the product code only when the type is empty.
        Configurations configurations = Configurations.createDefault(context);
        configurations.productType = productType;
        ServiceUtils.startToService(context, 2, configurations);
    }

    public void stopChatService() {
        stopService("chat");
    }

    public void sendMessage(String from, String body) {
        ServiceUtils.sendInstruction(context, 3, new String[] { "EXTRA_FROM", "EXTRA_BODY" }, new String[] { from, body });
    }

}
