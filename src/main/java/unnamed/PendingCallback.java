/*
 * A Runnable that performs one deferred action, chosen by kind, on a target with an argument and a
 * long value. Both constructors fill the same fields and differ only in parameter order. Kinds 5
 * and 6 form a two-step pipeline. Kind 5 reads a device profile, then posts a kind 6 callback to
 * the plugin's handler, which applies the profile and answers queued MethodResults.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Build;

import io.github.taldafen.dsh_app.phone.background.FramedMuxSession;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;

public final class PendingCallback implements Runnable {
    // Selects which deferred action run() performs.
    public final int kind;
    public final Object target;
    /**
     * Meaning depends on kind: a frame number, a player id passed to disposePlayer, or a plugin
     * generation.
     */
    public final long value;
    public final Object argument;

    public PendingCallback(Object obj, long j, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.value = j;
        this.argument = obj2;
    }

    public final void run() {
        int kind = this.kind;
        long value = this.value;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0: {
                CameraCallbackWrapper wrapper = (CameraCallbackWrapper) target;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) argument;
                // Reports completion with sequence id -1 and value as the frame number.
                wrapper.callback.onCaptureSequenceCompleted(cameraCaptureSession, -1, value);
                return;
            }
            case 1:
                ((PacketChannel) target).onPacket((Packet) argument, value);
                return;
            case 2:
                FramedMuxSession.invokeCallback((FramedMuxSession) target, (MuxCallback) argument, value);
                return;
            case 3:
                FramedMuxSession.handleDeadline((FramedMuxSession) target, value, (AtomicBoolean) argument);
                return;
            case 4: {
                VideoPlayerState videoPlayerState = (VideoPlayerState) target;
                VideoPlayerPlugin videoPlayerPlugin = (VideoPlayerPlugin) argument;
                // The player is disposed with reason "timeout" only while the state still has
                // something pending.
                if (videoPlayerState.eventSink != null) {
                    videoPlayerPlugin.disposePlayer(value, "timeout");
                }
                return;
            }
            case 5: {
                ThermalStatusPlugin plugin = (ThermalStatusPlugin) target;
                Context context = (Context) argument;
                Object result;
                try {
                    // Any failure from readProfile is captured as a failed Result instead of
                    // escaping run.
                    result = DeviceProfileReader.INSTANCE.readProfile(context);
                } catch (Throwable e) {
                    result = ResultUtils.createFailure(e);
                }
                // Fall back to a profile holding only the SDK level when reading fails.
                DeviceProfile profile = (DeviceProfile) ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null
                        ? new DeviceProfile(null, null, null, null, null, Build.VERSION.SDK_INT, null, null, 479) : result);
                // The profile is handed back through plugin.handler, so kind 6 runs on that
                // handler's thread and keeps this.value as the generation it belongs to.
                plugin.handler.post(new PendingCallback(plugin, this.value, profile, 6));
                return;
            }
            default: {
                ThermalStatusPlugin plugin = (ThermalStatusPlugin) target;
                DeviceProfile profile = (DeviceProfile) argument;
                boolean active = plugin.thermal$attached;
                ArrayList pendingResults = plugin.pendingCallbacks;
                // A result is dropped if the plugin is inactive or its generation has moved on
                // since kind 5 was created.
                if (active && plugin.thermal$generation == value) {
                    plugin.thermal$deviceProfile = profile;
                    plugin.sendPayload();
                    // The list is copied and cleared before answering, so results added by a
                    // success callback are not answered in this pass and no live list is iterated.
                    Iterable results = ListUtils.toList(pendingResults);
                    pendingResults.clear();
                    for (MethodResult methodResult : (Iterable<MethodResult>) results) {
                        // Every waiting caller gets its own freshly built result from the newly
                        // set profile.
                        methodResult.success(plugin.buildPayload());
                    }
                }
                return;
            }
        }
    }

    /**
     * The same fields as the first constructor, with argument and value swapped in the parameter
     * order.
     */
    public PendingCallback(Object obj, Object obj2, long j, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
        this.value = j;
    }
}
