/*
 * Shows an XmppMessage as a status-bar notification that opens the app's launch activity with the
 * message type and url as extras. Lights are always on. Sound and vibration follow the
 * Configurations flags, the toast is switched off, and the enabled check always passes. A Random
 * seeded with the load time supplies both the PendingIntent request code and the notification id,
 * so a new notification normally appears alongside earlier ones instead of replacing them.
 */
package org.elderen.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.util.Random;

import org.elderen.push.config.Configurations;
import org.elderen.push.config.L;

public class Notifier {
    private Context context;
    
    private NotificationManager notificationManager;
    
    private static final Random random = new Random(System.currentTimeMillis());
    
    private Configurations configuration;

    public Notifier(Context context,Configurations configuration) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.configuration = configuration;
    }

    public void notify(XmppMessage message) {
    	L.d("notify()...");
        L.d("notificationId=" + message.type);
        L.d("notificationTitle=" + message.title);
        L.d("notificationMessage=" + message.content);
        L.d("notificationUri=" + message.url);
        
        if (isNotificationEnabled()) {
        	// 显示Toast提示
        	if (isNotificationToastEnabled()) {
        		Toast.makeText(context, message.content, Toast.LENGTH_LONG).show();
        	}

        	// 显示标准通知信息
        	Notification notification = new Notification();
        	// Assignment resets the defaults to lights only; sound and vibrate are then OR-ed in.
        	notification.defaults = Notification.DEFAULT_LIGHTS;
        	if (isNotificationSoundEnabled()) {
        		notification.defaults |= Notification.DEFAULT_SOUND;
        	}
        	if (isNotificationVibrateEnabled()) {
        		notification.defaults |= Notification.DEFAULT_VIBRATE;
        	}
        	// Auto-cancel removes the notification once the user taps it.
        	notification.flags |= Notification.FLAG_AUTO_CANCEL;
        	notification.when = System.currentTimeMillis();
        	notification.tickerText = message.content;
        	// Without a small icon the system refuses the notification.
        	notification.icon = android.R.drawable.stat_notify_chat;
        	PackageManager packageManager = null;
        	Intent intent = null;
        	PendingIntent pendingIntent = null;
        	// Any exception while building or posting, such as a missing launch intent, is logged
        	// and the notification is dropped.
        	try {
        		// 获取包管理器
        		packageManager = context.getPackageManager();
        		// 根据所应用程序的包名获得启动此程序最主要Activity的Intent
        		intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        		// 设置在Intent中，需要启动此程序的类型和URL
        		intent.putExtra("type", message.type);
        		intent.putExtra("url", message.url);
        		// CLEAR_TOP brings an already running launch activity to the front instead of
        		// stacking another copy of it.
        		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
        		// 封装pendingIntent
        		pendingIntent = PendingIntent.getActivity(context, random.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        		// 设置通知的显示内容
        		notification.setLatestEventInfo(context, message.title, message.content, pendingIntent);
        		// 通知管理器发出通知
        		notificationManager.notify(random.nextInt(), notification);
        	} catch (Exception e) {
        		L.e(e);
        	}
        } else {
        	L.w("Notificaitons disabled.");
        }
    }

    /**
     * Checks the notification setting.
     * 
     * Currently the setting always returns true.
     */
    private boolean isNotificationEnabled() {
        return true;
    }

    /**
     * Checks the notification sound setting.
     * 
     * @return true if the setting is on, false otherwise.
     */
    private boolean isNotificationSoundEnabled() {
       return configuration.mNoticeSound;
    }

    /**
     * Checks the notification vibrate setting.
     * 
     * @return true if the setting is on, false otherwise.
     */
    private boolean isNotificationVibrateEnabled() {
    	return configuration.mNoticeVibrate;
    }
    
    /**
     * Checks the notification toast setting.
     * 
     * Currently the setting always returns false.
     */
    private boolean isNotificationToastEnabled() {
    	return false;
    }
    
}
