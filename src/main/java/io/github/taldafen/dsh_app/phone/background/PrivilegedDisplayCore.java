/*
 * The privileged helper's request handler for background displays. Stand-in: the real helper runs
 * as root or shell and creates virtual displays through hidden APIs; this one keeps the same
 * bookkeeping (display ids per task, the preview shown) without a device display, so the app's
 * side runs against it. Its preview frames are plain images of the display's size (no app is drawn).
 * A self-check's target (one owner's at a time) is its activity started on a display of its own,
 * through launcher: the Shizuku stand-in runs in the app's process and starts it there; a helper
 * process of its own has none here.
 */
package io.github.taldafen.dsh_app.phone.background;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;

import java.io.ByteArrayOutputStream;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import io.github.taldafen.dsh_app.phone.selfcheck.PhoneSelfCheckTargetActivity;

import unnamed.TaskRunnable2;

public final class PrivilegedDisplayCore implements PrivilegedChannel {
    private final Executor executor;
    private final AtomicInteger nextDisplayId = new AtomicInteger(1);
    /** Display id to the task it shows. */
    private final Map<Integer, Long> displays = new ConcurrentHashMap<>();
    public final BackgroundPreviewState previewState = new BackgroundPreviewState();
    public volatile Supplier<Context> launcher = () -> null;
    /** The owner whose self-check target is up, and its display. */
    private String targetOwner;
    private int targetDisplay;

    public PrivilegedDisplayCore(Executor executor) {
        this.executor = executor;
    }

    @Override
    public Bundle execute(Bundle request) {
        Bundle reply = new Bundle();
        String op = request.getString("op", "");
        switch (op) {
            case "probe":
                reply.putInt("abiVersion", 1);
                reply.putInt("uid", Process.myUid());
                break;
            case "displayCreate": {
                int displayId = nextDisplayId.getAndIncrement();
                displays.put(displayId, request.getLong("taskId"));
                reply.putInt("displayId", displayId);
                break;
            }
            case "displayRelease":
                displays.remove(request.getInt("displayId"));
                break;
            case "endTask":
                displays.values().removeIf(taskId -> taskId == request.getLong("taskId"));
                break;
            case "preview": {
                int displayId = request.getInt("displayId");
                if (!displays.containsKey(displayId)) {
                    reply.putBoolean("ok", false);
                    reply.putString("errorCode", "noDisplay");
                    return reply;
                }
                executor.execute(new TaskRunnable2(this, previewState.issue(displayId), 10));
                synchronized (previewState) {
                    // a frame of the preview shown, once it is this display's
                    if (previewState.shown != null && previewState.shown.displayId == displayId) {
                        reply.putByteArray("imageBytes", frame());
                    }
                }
                break;
            }
            case "selfCheckTargetCreate":
            case "selfCheckTargetRelease": {
                // the answer echoes the request (owner, run, step nonce, ABI version)
                reply.putAll(request);
                reply.remove("op");
                int displayId;
                synchronized (this) {
                    if (targetOwner != null && !targetOwner.equals(request.getString("owner"))) {
                        reply.putBoolean("admitted", false);
                        return reply;
                    }
                    displays.remove(targetDisplay);
                    targetOwner = op.equals("selfCheckTargetCreate") ? request.getString("owner") : null;
                    if (targetOwner == null) {
                        break;
                    }
                    displayId = targetDisplay = nextDisplayId.getAndIncrement();
                    displays.put(displayId, 0L);
                }
                Context launcher = this.launcher.get();
                if (launcher != null) {
                    launcher.startActivity(new Intent(launcher, PhoneSelfCheckTargetActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                            ActivityOptions.makeBasic().setLaunchDisplayId(displayId).toBundle());
                }
                reply.putInt("displayId", displayId);
                reply.putBoolean("selfCheckDisplayReady", launcher != null);
                break;
            }
            default:
                reply.putBoolean("ok", false);
                reply.putString("errorCode", "unknownOp");
                return reply;
        }
        reply.putBoolean("ok", true);
        return reply;
    }

    /** Shows ticket's preview unless a newer preview was asked for meanwhile. */
    public static void showPreview(PrivilegedDisplayCore core, BackgroundPreviewState.Ticket ticket) {
        synchronized (core.previewState) {
            if (core.previewState.isCurrent(ticket) && core.displays.containsKey(ticket.displayId)) {
                core.previewState.shown = ticket;
            }
        }
    }

    /** One frame of a display: a plain image of a phone screen's proportions. */
    private static byte[] frame() {
        Bitmap bitmap = Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }
}
