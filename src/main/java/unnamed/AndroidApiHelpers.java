/*
 * Static one-line wrappers over Android platform calls with fixed arguments: image readers and an
 * image writer, bottom-only insets, the downloads content URI, biometric confirmation, foreground
 * starts for two services, and executor-based service binding. Each method forwards straight to
 * the platform and keeps no state, so callers share the same argument choices.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Insets;
import android.hardware.biometrics.BiometricPrompt;
import android.media.ImageReader;
import android.media.ImageWriter;
import android.net.InetAddresses;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.WindowInsets;

import io.github.taldafen.dsh_app.notify.HubKeepAliveService;
import io.github.taldafen.dsh_app.runtime.DshService;

import java.net.InetAddress;
import java.util.concurrent.Executor;

public abstract class AndroidApiHelpers {

    /**
     * Left, top and right stay zero; v becomes the bottom inset.
     */
    public static Insets insetsBottom(int v) { return Insets.of(0, 0, 0, v); }
    public static void noop() {}
    /**
     * The arguments after the size are format, maximum images and usage; this reader can hold 3
     * images at once.
     */
    public static ImageReader newImageReader(int width, int height) { return ImageReader.newInstance(width, height, 1, 3, 768); }
    /**
     * Uses the same format as newYuvImageReader but has room for 7 images instead of 4.
     */
    public static ImageReader newPrivateImageReader(int width, int height) { return ImageReader.newInstance(width, height, 34, 7, 256); }
    public static ImageReader newYuvImageReader(int w, int h) { return ImageReader.newInstance(w, h, 34, 4, 256); }
    /**
     * The writer queues at most one image for the surface.
     */
    public static ImageWriter newImageWriter(int format, Surface surface) { return ImageWriter.newInstance(surface, 1, format); }
    /**
     * Targets the downloads collection on the primary external volume.
     */
    public static Uri downloadsUri() { return MediaStore.Downloads.getContentUri("external_primary"); }
    public static WindowInsets.Builder newInsetsBuilder(WindowInsets windowInsets) { return new WindowInsets.Builder(windowInsets); }

    public static InetAddress emptyAddress() {
        return InetAddresses.parseNumericAddress("");
    }
    public static void setRequireConfirmation(BiometricPrompt.Builder builder, boolean value) { builder.setConfirmationRequired(value); }

    /**
     * Notification id 3091 differs from the 3080 used in startForegroundDsh, so the two services
     * keep separate notifications; both start with the special-use foreground type.
     */
    public static void startForegroundHub(HubKeepAliveService svc, Notification n) {
        svc.startForeground(3091, n,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }

    public static void startForegroundDsh(DshService svc, Notification n) {
        svc.startForeground(3080, n,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }

    public static boolean bindServiceCompat(Context ctx, Intent svc,
                                            Executor exec, GmsServiceConnection conn) {
        // Connection callbacks are delivered through exec.
        return ctx.bindService(svc,
                4225,
                exec, conn);
    }


    /**
     * The identifier takes part in Intent.filterEquals, so intents that differ only by this id are
     * not treated as equal, for example when PendingIntents are built from them.
     */
    public static void setIntentIdentifier(String id, Intent pendingIntent) {
        pendingIntent.setIdentifier(id);
    }
}
