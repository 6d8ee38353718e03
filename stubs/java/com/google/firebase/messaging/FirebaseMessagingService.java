/* Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not served by Maven Central):
   each intent the service is started with is handed to handleIntent, which passes a new token
   (action "com.google.firebase.messaging.NEW_TOKEN", extra "token") to onNewToken and anything
   else, as a RemoteMessage, to onMessageReceived; but a notification message that arrives while no
   activity of the app is resumed (the process lifecycle) is shown in the tray instead, as the SDK
   does: its title and body, on the channel (and with the icon) that the manifest's meta-data
   com.google.firebase.messaging.default_notification_channel_id (..._icon) names (the SDK's fallback
   channel while the app hasn't created that one), and a tap opens the app's launcher activity with the
   message's data as extras. */
package com.google.firebase.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import java.util.Map;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void handleIntent(Intent intent) {
        if (intent == null) return;
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else {
            Bundle extras = intent.getExtras();
            RemoteMessage message = new RemoteMessage(extras == null ? new Bundle() : extras);
            if (message.getNotification() == null
                    || ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                onMessageReceived(message);
            } else {
                showNotification(message);
            }
        }
    }

    private void showNotification(RemoteMessage message) {
        Bundle meta;
        try {
            meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        NotificationManager manager = getSystemService(NotificationManager.class);
        String channel = meta == null ? null : meta.getString("com.google.firebase.messaging.default_notification_channel_id");
        if (channel == null || manager.getNotificationChannel(channel) == null) {
            channel = "fcm_fallback_notification_channel";
            manager.createNotificationChannel(new NotificationChannel(channel, "Miscellaneous", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        for (Map.Entry<String, String> data : message.getData().entrySet()) open.putExtra(data.getKey(), data.getValue());
        PendingIntent tap = PendingIntent.getActivity(this, (int) SystemClock.uptimeMillis(), open,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify("FCM-Notification:" + SystemClock.uptimeMillis(), 0, new Notification.Builder(this, channel)
                .setSmallIcon(meta == null ? android.R.drawable.sym_def_app_icon
                        : meta.getInt("com.google.firebase.messaging.default_notification_icon", android.R.drawable.sym_def_app_icon))
                .setContentTitle(message.getNotification().getTitle())
                .setContentText(message.getNotification().getBody())
                .setAutoCancel(true)
                .setContentIntent(tap)
                .build());
    }

    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
