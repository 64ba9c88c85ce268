/*
 * Builds explicit intents to PushService that carry a command code under EXTRA_MSG, and sends them
 * with startService, which delivers them to PushService.onStart. startToService attaches a
 * parcelable configuration, while sendInstruction attaches string pairs. ServiceBinder forwards
 * binding callbacks to an optional wrapped ServiceConnection.
 */
package org.elderen.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;

import java.util.HashMap;

public class ServiceUtils {

    private static HashMap<Context, ServiceBinder> sConnectionMap = new HashMap<Context, ServiceBinder>();

    public static void startToService(Context context, int msg, Parcelable obj) {
        ContextWrapper cw = new ContextWrapper(context);
        Intent intent = new Intent(cw, PushService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_MSG", msg);
        bundle.putParcelable("EXTRA_CONFIGURATION", obj);
        intent.putExtras(bundle);
        // Each call is a separate start request, and PushService handles these requests in arrival
        // order on its handler.
        cw.startService(intent);
    }

    public static void sendInstruction(Context context, int msg, String[] key, String[] value) {
        ContextWrapper cw = new ContextWrapper(context);
        Intent intent = new Intent(cw, PushService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_MSG", msg);
        // Keys and values are paired by index, so value must be at least as long as key; extra
        // values are ignored.
        for (int i = 0; i < key.length; i++) {
            bundle.putString(key[i], value[i]);
        }
        intent.putExtras(bundle);
        cw.startService(intent);
    }

    public static class ServiceBinder implements ServiceConnection {
        ServiceConnection mCallback;
        Context mContext;

        public ServiceBinder(ServiceConnection callback, Context context) {
            mCallback = callback;
            mContext = context;
        }

        public void onServiceConnected(ComponentName className, IBinder service) {
            // A null callback makes both notifications do nothing.
            if (mCallback != null) {
                mCallback.onServiceConnected(className, service);
            }

        }

        public void onServiceDisconnected(ComponentName className) {
            if (mCallback != null) {
                mCallback.onServiceDisconnected(className);
            }
        }
    }

}
