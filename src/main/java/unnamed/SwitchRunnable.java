/*
 * One Runnable class that carries a kind and a target object; run casts the target to the type its
 * kind expects and performs one small deferred step. These steps include resetting a busy flag,
 * closing a resource, refreshing a tile, emitting playback events, showing the keyboard,
 * dispatching lifecycle events, completing a pending dialog and calling runDeferred hooks. The
 * creator must pair each kind with its target type, because a wrong pairing fails with
 * ClassCastException when run executes. Many branches recheck state first, since the target may
 * have changed between posting and running. Any kind outside 0 to 28 is handled as a
 * BindingRecord.
 */
package unnamed;

import android.app.Dialog;
import android.content.ServiceConnection;
import android.os.SystemClock;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Lifecycle;

import io.github.taldafen.dsh_app.phone.background.PrivilegedDisplayHost;
import io.github.taldafen.dsh_app.phone.background.PrivilegedDisplayMain;
import io.github.taldafen.dsh_app.phone.shell.ShellAdbBackend;
import io.github.taldafen.dsh_app.phone.shell.ShellLink;
import io.github.taldafen.dsh_app.phone.shell.ShellShizukuBackend;
import io.github.taldafen.dsh_app.tile.NewChatTileService;
import io.github.taldafen.dsh_app.update.privileged.SelfUpdateAdb;
import io.github.taldafen.dsh_app.update.privileged.SelfUpdateInstallerService;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.webrtc.ScreenCapturerAndroid;

public final class SwitchRunnable implements Runnable {

    /**
     * Chooses the branch in run; the field is final, so a given instance does the same thing on
     * every run.
     */
    public final int kind;

    public final Object target;

    /** Schedules cleanup of the directory that holds the given file path. */
    public SwitchRunnable(CacheCleanupOwner owner, String path) {
        // The owner is not kept; kind 8 deletes the screenshots in the path's parent directory.
        this.kind = 8;
        this.target = path;
    }

    public SwitchRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                BarcodeScanner barcodeScanner = (BarcodeScanner) obj;
                // Only resets the busy flag.
                barcodeScanner.busy = false;
                return;
            case 1:
                // run cannot throw checked exceptions, so an IOException from close is rethrown as
                // UncheckedIOException.
                try { ((CloseableHolder) obj).resource.close(); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
                return;
            case 2:
                NewChatTileService newChatTileService = (NewChatTileService) obj;
                int tileState = NewChatTileService.tileState;
                newChatTileService.refreshTile();
                return;
            case 3:
                CapsuleOverlay capsuleOverlay = (CapsuleOverlay) obj;
                // Resizes only in CARD mode with no animator set; otherwise nothing happens.
                if (capsuleOverlay.displayMode == CardStyle.CARD && capsuleOverlay.runningAnimator == null) {
                    capsuleOverlay.resizeToContent(false);
                    return;
                }
                return;
            case 4:
                AudioStreamPlayer audioStreamPlayer = (AudioStreamPlayer) obj;
                // Skipped if the stream stopped before this ran; otherwise emits "play" with what
                // set to "start" and the stream id, then flushes.
                if (!audioStreamPlayer.stopped) {
                    StatusSink statusSink = audioStreamPlayer.listener;
                    statusSink.getClass();
                    AudioPlayer audioPlayer = statusSink.player;
                    EventEntry[] eventEntryArr = new EventEntry[2];
                    eventEntryArr[0] = new EventEntry("what", "start");
                    String str = audioStreamPlayer.streamId;
                    eventEntryArr[1] = new EventEntry("", str);
                    Set set = AudioPlayer.instances;
                    audioPlayer.emit("play", eventEntryArr);
                    audioPlayer.flush();
                }
                return;
            case 5:
                ThermalStatusPlugin thermalStatusPlugin = (ThermalStatusPlugin) obj;
                // Sends only while the plugin is attached and the thermal state reports a send is
                // due at the current uptime, a clock that does not advance during deep sleep.
                if (thermalStatusPlugin.thermal$attached && thermalStatusPlugin.thermalState.isDue(SystemClock.uptimeMillis())) {
                    thermalStatusPlugin.sendPayload();
                    return;
                }
                return;
            case 6:
                EditorHolder editorHolder = (EditorHolder) obj;
                // Acts only if this holder is still the current ask bar, so a post that outlives a
                // replaced bar does nothing; if the input service is missing, nothing happens.
                if (PetOverlayController.askBar == editorHolder) {
                    InputMethodManager inputMethodManager = editorHolder.getContext().getSystemService(InputMethodManager.class);
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(editorHolder.getInput(), 0);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                OverlayRequest overlayRequest = (OverlayRequest) obj;
                PetOverlayController petOverlayController = PetOverlayController.instance;
                // Dismisses the radial menu only while the request's slot is still active.
                if (PetOverlayController.isSlotActive(overlayRequest)) {
                    PetOverlayController.dismissRadialMenu(false);
                    return;
                }
                return;
            case 8:
                String str2 = (String) obj;
                try {
                    EncodingSpec encodingSpec = ScreenshotCache.logger;
                    // For "/a/b/shot.png" the directory "/a/b" is cleaned. A path without a parent
                    // gives null, getClass then throws, and the catch passes that to
                    // Logger.wrapFailure as it does any other failure.
                    File parentFile = new File(str2).getParentFile();
                    parentFile.getClass();
                    ScreenshotCache.deleteScreenshotsIn(parentFile);
                    return;
                } catch (Throwable th) {
                    Logger.wrapFailure(th);
                    return;
                }
            case 9:
                SpriteDragView spriteDragView = (SpriteDragView) obj;
                // Fires only if the press is still down and no drag has started. It then marks the
                // long press, clears the pending tap, gives LONG_PRESS haptic feedback (constant
                // 0) and reports the last raw coordinates.
                if (spriteDragView.pressed && !spriteDragView.dragging) {
                    spriteDragView.longPressed = true;
                    spriteDragView.tapTracker.pending = false;
                    spriteDragView.performHapticFeedback(0);
                    spriteDragView.callbacks.onLongPress(spriteDragView.lastRawX, spriteDragView.lastRawY);
                    return;
                }
                return;
            case 10:
                ((Function0) ((MainThreadCall) obj).action).invoke();
                return;
            case 11:
                MethodChannel methodChannel = ((PinnedChannelHandler) obj).methods;
                // methods must be assigned before this runs; if it is null, the branch ends in
                // throwUninitialized.
                if (methodChannel == null) {
                    Checks.throwUninitialized("methods");
                    throw null;
                }
                // Sends "pinned" with no arguments and no result callback.
                methodChannel.invokeMethod("pinned", null, null);
                return;
            case 12:
                ((io.flutter.plugin.platform.c) obj).e(false);
                return;
            case 13:
                ((PendingTask) obj).execute();
                return;
            case 14:
                PrivilegedDisplayMain.runDeferred((PrivilegedDisplayHost) obj);
                return;
            case 15:
                ProcessLifecycleTracker tracker = (ProcessLifecycleTracker) obj;
                LifecycleRegistry registry = tracker.registry;
                // ON_PAUSE goes out when no activity is resumed. ON_STOP needs both no started
                // activity and a pause already sent, which keeps pause before stop. With resumed 0
                // and started 1, only ON_PAUSE is sent.
                if (tracker.resumedCounter == 0) {
                    tracker.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (tracker.startedCounter == 0 && tracker.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    tracker.stopSent = true;
                    return;
                }
                return;
            case 16:
                DshController runtimeManager = (DshController) obj;
                WebEngineLauncher webEngineLauncher = runtimeManager.process;
                // A live process is asked to stop; without one, a manager still in STOPPING with
                // no stop requested is moved to INSTALLED.
                if (webEngineLauncher != null) {
                    EncodingSpec encodingSpec2 = WebEngineLauncher.tokenUrlPattern;
                    webEngineLauncher.requestStop(true);
                    return;
                } else if (!runtimeManager.stopRequested && runtimeManager.phase == InstallState.STOPPING) {
                    runtimeManager.setPhase(InstallState.INSTALLED);
                    return;
                } else {
                    return;
                }
            // Kinds 17 and 18 do the same thing: they call the function with null.
            case 17:
                ((Function1) obj).invoke(null);
                return;
            case 18:
                ((Function1) obj).invoke(null);
                return;
            case 19:
                ((ContinuationHandler) obj).invoke(null);
                return;
            case 20:
                ScreenCapturerAndroid.stopCapture((ScreenCapturerAndroid) obj);
                return;
            case 21:
                SelfUpdateAdb.runDeferred((SelfUpdateAdb) obj);
                return;
            case 22:
                BaseConfig baseConfig = (BaseConfig) obj;
                DialogState dialogState = (DialogState) baseConfig.pending;
                // pending is cleared before completing, so a second run finds null and the result
                // is completed with false at most once; the dialog is dismissed if one exists.
                if (dialogState != null) {
                    baseConfig.pending = null;
                    dialogState.result.complete(Boolean.FALSE);
                    Dialog dialog = dialogState.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        return;
                    }
                    return;
                }
                return;
            case 23:
                SelfUpdateInstallerService.haltAfterLifetime((SelfUpdateInstallerService) obj);
                return;
            case 24:
                ShellAdbBackend.runDeferred((ShellAdbBackend) obj);
                return;
            case 25:
                ShellLink.runDeferred((ShellLink) obj);
                return;
            case 26:
                ShellShizukuBackend.runDeferred((ShellShizukuBackend) obj);
                return;
            case 27:
                ((ScheduledAction) obj).fire();
                return;
            case 28:
                ((ScheduledCallback) obj).fire();
                return;
            default:
                BindingRecord bindingRecord = (BindingRecord) obj;
                HashSet hashSet = bindingRecord.connections;
                // Each connection is told of the disconnect with the record's component name. The
                // set is cleared only after the loop, because removing entries during iteration
                // would break the iterator; the record is then unregistered.
                for (ServiceConnection serviceConnection : (HashSet<ServiceConnection>) hashSet) {
                    serviceConnection.onServiceDisconnected(bindingRecord.componentName);
                }
                hashSet.clear();
                CallbackRegistry.unregister(bindingRecord);
                return;
        }
    }
}
