/*
 * The privileged helper's request handler for background displays. Stand-in: the real helper runs
 * as root or shell and creates virtual displays through hidden APIs; this one keeps the same
 * bookkeeping (display ids per task, the preview shown) without a device display, so the app's
 * side runs against it. Its preview frames are plain images of the display's size (no app is drawn).
 */
package io.github.taldafen.dsh_app.phone.background;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;

import java.io.ByteArrayOutputStream;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.TaskRunnable2;

public final class PrivilegedDisplayCore implements PrivilegedChannel {
    private final Executor executor;
    private final AtomicInteger nextDisplayId = new AtomicInteger(1);
    /** Display id to the task it shows. */
    private final Map<Integer, Long> displays = new ConcurrentHashMap<>();
    public final BackgroundPreviewState previewState = new BackgroundPreviewState();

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
