/*
 * Runs one of several unrelated deferred actions, chosen by taskId. Each action casts the stored
 * object to the type it needs and returns its result. The actions cover a main-thread plugin
 * check, lifecycle observer registration, self-update steps, share-provider naming, a Shizuku
 * backend from a binder, audio and clipboard access, a playback flag test, executor lookup and
 * camera lookups. Any throwable, checked ones included, is rethrown unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.camera.camera2.compat.quirk.UltraWideFlashCaptureUnderexposureQuirk;
import androidx.lifecycle.LifecycleOwner;

import io.github.taldafen.dsh_app.phone.shell.ShellShizukuBackend;
import io.github.taldafen.dsh_app.update.privileged.PrivilegedSelfUpdater;
import io.github.taldafen.dsh_app.update.privileged.SelfUpdateAdb;
import io.github.taldafen.dsh_app.update.privileged.SelfUpdateInstallerService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

public final class ModuleInvoker implements Thunk {
    /**
     * Selects the action in invoke. Values 0 to 12 have their own cases, and 13 or any other value
     * takes the stream-configuration branch.
     */
    public final int taskId;
    /**
     * Must be of the type that the selected case casts it to, or invoke throws ClassCastException.
     */
    public final Object obj;

    public ModuleInvoker(int i, Object obj) {
        this.taskId = i;
        this.obj = obj;
    }

    @Override // unnamed.Thunk
    public final Object invoke() {
        try {
            switch (this.taskId) {
                case 0:
                    RuntimePlugin m = (RuntimePlugin) this.obj;
                    // Work is posted only when the plugin is attached and the caller is off the
                    // main thread. On the main thread it returns false at once. Posting there and
                    // waiting on the latch would block the very thread that has to run the posted
                    // work.
                    if (m.attached && !Checks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        CountDownLatch countDownLatch = new CountDownLatch(1);
                        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                        // The latch and flag are handed to the posted runnable. This thread then
                        // waits on the latch and reads the flag afterwards.
                        new Handler(Looper.getMainLooper()).post(new DispatchRunnable4(m, countDownLatch, atomicBoolean, 1));
                        // Waits at most 15 seconds. If the latch has not reached zero by then, a
                        // timeout exception is thrown instead of returning the flag.
                        if (!countDownLatch.await(15L, TimeUnit.SECONDS)) {
                            throw new DiagnosticsTimeoutException("diagnostics_timeout");
                        }
                        return Boolean.valueOf(atomicBoolean.get());
                    }
                    return Boolean.FALSE;
                case 1:
                    FragmentHost fragmentHost = (FragmentHost) this.obj;
                    ArgsHolder argsHolder = new ArgsHolder(2);
                    if (fragmentHost instanceof FragmentHost) {
                        throw new IllegalStateException("Fragment " + fragmentHost + " not attached to a context.");
                    }
                    EventHub clock = EventHub.DEFAULT;
                    clock.getClass();
                    fragmentHost.getViewModelStore();
                    ((Object) null).getClass();
                    ProviderBundle provider = new ProviderBundle(null, argsHolder, clock);
                    ReflectionHolder.getOrCreateKotlinClass(FragmentViewModel.class);
                    synchronized ((LockHolder) provider.lock) {
                        throw null;
                    }
                case 2:
                    LifecycleOwner lifecycleOwner = (LifecycleHolder) this.obj;
                    // The observer is added to the owner's own lifecycle and is built from that
                    // same owner.
                    lifecycleOwner.getLifecycle().addObserver(new ObserverAdapter(0, lifecycleOwner));
                    return Unit.INSTANCE;
                case 3:
                    // Delegates to SelfUpdateAdb.computeValue and returns its result.
                    return SelfUpdateAdb.computeValue((SelfUpdateAdb) this.obj);
                case 4:
                    // The object must be a Process; the returned value comes from the installer
                    // service's waitForExitValue.
                    return SelfUpdateInstallerService.waitForExitValue((Process) this.obj);
                case 5:
                    ShareContext shareContext = (ShareContext) this.obj;
                    Activity activity = (Activity) shareContext.activity;
                    // Uses the activity's package name when an activity is set, and falls back to
                    // the context otherwise. The share-provider suffix is then attached to that
                    // name.
                    return ErrorLogger.concat((activity == null ? (Context) shareContext.context : activity).getPackageName(), ".flutter.share_provider");
                case 6:
                    // Builds the Shizuku shell backend from the stored binder.
                    return ShellShizukuBackend.fromBinder((IBinder) this.obj);
                case 7:
                    Context context = ((RecorderHolder) this.obj).context;
                    // A null context is not dereferenced; throwUninitialized is called with the
                    // field name instead.
                    if (context != null) {
                        return (AudioManager) context.getSystemService(AudioManager.class);
                    }
                    Checks.throwUninitialized("context");
                    throw null;
                case 8:
                    Context context2 = ((ContextRef) this.obj).context;
                    Object systemService = context2.getSystemService("clipboard");
                    // getClass throws NullPointerException if there is no clipboard service,
                    // before the cast.
                    systemService.getClass();
                    ClipboardManager clipboardManager = (ClipboardManager) systemService;
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    if (primaryClip != null) {
                        // A clip with no items is treated like no clip at all, so only a clip with
                        // at least one item is read.
                        if (primaryClip.getItemCount() <= 0) {
                            primaryClip = null;
                        }
                        if (primaryClip != null) {
                            ClipData.Item itemAt = primaryClip.getItemAt(0);
                            if (itemAt != null) {
                                // Only the first item is read. coerceToText turns non-text content
                                // into text where it can, and a null result gives null.
                                CharSequence coerceToText = itemAt.coerceToText(context2);
                                if (coerceToText != null) {
                                    return coerceToText.toString();
                                }
                                return null;
                            }
                        }
                    }
                    return null;
                case 9:
                    PlaybackFlags playbackFlags = (PlaybackFlags) ((BiometricKeyMigrator) this.obj).secondary;
                    // True only when playback is stopped and not playing. Stopped while playing,
                    // or not stopped, gives false.
                    return Boolean.valueOf((!playbackFlags.stopped || playbackFlags.playing) ? false : true);
                case 10:
                    // Invokes the provider and casts whatever it returns to Executor.
                    return (Executor) ((ExecutorProvider) this.obj).invoke();
                case 11:
                    return ((PrivilegedSelfUpdater) this.obj).reconcile();
                case 12:
                    // Looks up the ultra-wide flash underexposure quirk in the camera's quirk list
                    // and returns what get gives for it.
                    return ((CameraQuirks) ((ControllerHolder) this.obj).quirks).getQuirks().get(UltraWideFlashCaptureUnderexposureQuirk.class);
                default:
                    CameraInfoSource cameraInfo = ((CameraHolder) this.obj).cameraInfo;
                    CameraCharacteristics.Key key = CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP;
                    key.getClass();
                    Object c = ((CharacteristicsReader) cameraInfo).get(key);
                    // A missing stream configuration map is reported through failState, and null
                    // is returned.
                    if (c == null) {
                        ErrorLogger.failState("Required value was null.");
                        return null;
                    }
                    return (StreamConfigurationMap) c;
            }
        } catch (Throwable t) {
            // Rethrows unchanged, including InterruptedException from the latch wait.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
