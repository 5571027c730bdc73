/*
 * Foreground service that only posts an ongoing notification while casting. It is started and
 * stopped, never bound, and does no work of its own.
 */
package com.dratavo.qlcast.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * 录屏推流期间的前台服务（mediaProjection 类型），在申请到录屏权限后启动，停止推流时停止
 */
public class QLCastKeepAliveService extends Service {

    private static final String CHANNEL_ID = "ql_cast_keep_alive";
    private static final int NOTIFICATION_ID = 7967;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O on. The channel is created before the
        // notification is posted to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "投屏", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle("正在投屏")
                .setOngoing(true)
                .build();
        // From Android Q on, the media projection type is passed to startForeground to match the
        // screen capture the service accompanies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky, so the system does not restart the service after its process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the notification when the service stops.
        stopForeground(true);
        super.onDestroy();
    }
}
