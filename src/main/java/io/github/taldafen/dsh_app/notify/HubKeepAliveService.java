/*
 * Keeps the app's process in the foreground while the Flutter side asks for it (dsh/notify
 * "hubKeepAlive"): a foreground service showing a quiet ongoing notification. NotificationPlugin
 * starts and stops it and keeps `running`.
 */
package io.github.taldafen.dsh_app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import io.github.taldafen.dsh_app.MainActivity;
import io.github.taldafen.dsh_app.R;

import unnamed.AndroidApiHelpers;

/**
 * Runs as a started-only foreground service. Each start command creates the minimum-importance
 * channel, builds an ongoing notice whose tap brings MainActivity back, and moves the service to
 * the foreground. It returns START_STICKY and refuses binding.
 */
public final class HubKeepAliveService extends Service {
    public static volatile boolean running;

    private static final String CHANNEL = "dsh-hub";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Creating a channel whose id already exists doesn't fail, so repeating this on every
        // start command is harmless.
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
        Notification notification = new Notification.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this, 3091,
                        new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
        // On Android 14 and up the foreground start goes through AndroidApiHelpers. Older releases
        // call startForeground directly with id 3091.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            AndroidApiHelpers.startForegroundHub(this, notification);
        } else {
            startForeground(3091, notification);
        }
        // After the system kills the process, it recreates the service and calls onStartCommand
        // again, which re-posts the notice.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
