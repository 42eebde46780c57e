/*
 * Foreground service that keeps the desktop pet on screen while it runs: it starts
 * PetOverlayController when created and takes the pet down when destroyed.
 */
package io.github.taldafen.dsh_app.pet;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import io.github.taldafen.dsh_app.R;

import unnamed.PetOverlayController;
import unnamed.WindowUtils;

/**
 * Does its setup once in onCreate: marks running, makes the "pet" channel where channels exist,
 * goes foreground with an ongoing notice, and only then starts PetOverlayController. Later start
 * commands only refresh the overlay. onDestroy stops the controller before clearing running, and
 * binding is refused.
 */
public final class PetOverlayService extends Service {
    public static volatile boolean running;

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= 26 && manager != null) {
            manager.createNotificationChannel(new NotificationChannel("pet", getString(R.string.pet_channel), NotificationManager.IMPORTANCE_MIN));
        }
        // The builder that takes a channel id exists only from API 26, so older releases use the
        // constructor without a channel.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(this, "pet") : new Notification.Builder(this);
        Notification notification = builder.setSmallIcon(R.drawable.ic_notification).setContentTitle(getString(R.string.pet_running))
                .setOngoing(true).build();
        // API 34 and up goes through WindowUtils. Below that, startForeground uses id 3090, which
        // differs from the hub service's 3091, so the two notices never replace each other.
        if (Build.VERSION.SDK_INT >= 34) {
            WindowUtils.startForegroundDsh(this, notification);
        } else {
            startForeground(3090, notification);
        }
        PetOverlayController.start(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start request for a service that is already running lands here, not in onCreate, so it
        // only refreshes the existing overlay.
        PetOverlayController.refreshOverlay();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        PetOverlayController.stop();
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
