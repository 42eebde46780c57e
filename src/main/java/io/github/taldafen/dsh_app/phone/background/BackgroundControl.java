/*
 * Background phone control: the privileged mode ("off", "root", "shizuku" or "adb") that runs
 * tasks on a background display, whether its helper is kept between tasks, how many background
 * tasks may run at once, and the display viewport. Settings live in the "dsh_phone_background"
 * preferences; the helper's channel exists only while a privileged mode is up.
 */
package io.github.taldafen.dsh_app.phone.background;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import io.github.muntashirakon.adb.AdbStream;
import io.github.taldafen.dsh_app.phone.shell.AndroidShellController;
import io.github.taldafen.dsh_app.phone.shell.ShellAdbBackend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import rikka.shizuku.Shizuku;

import unnamed.Completion;
import unnamed.ContinuationHandler;
import unnamed.DispatchingCallable;
import unnamed.DisplayState;
import unnamed.EventEntry;
import unnamed.ImeSnapshots;
import unnamed.Invokable;
import unnamed.Logger;
import unnamed.MapFactory;
import unnamed.RecognizerLock;

public final class BackgroundControl {
    public static final int MAX_PARALLEL_LIMIT = 3;
    /** How long a helper process may take to come up. */
    private static final int HELPER_START_SECONDS = 30;

    public final Context context;
    public final SharedPreferences prefs;
    public final PrivilegedKeepState keepState = new PrivilegedKeepState();
    public volatile PrivilegedChannel channel;
    /** The background display each task opened its apps on, by task id, until the task's display ends. */
    public final java.util.concurrent.ConcurrentHashMap<Long, Integer> taskDisplays = new java.util.concurrent.ConcurrentHashMap<>();
    private SelfCheckBorrow borrowed;
    private boolean rootSelected;
    private Function0 pendingInterrupt;
    /** The "adb" mode's own connection to the device's ADB daemon. */
    public final ShellAdbBackend adb;

    public BackgroundControl(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("dsh_phone_background", Context.MODE_PRIVATE);
        this.adb = new ShellAdbBackend(context);
        this.keepState.keptMode = prefs.getString("keep", null);
    }

    public static final Companion Companion = new Companion();

    /** The one BackgroundControl of the process. */
    public static final class Companion {
        private volatile BackgroundControl instance;

        public final BackgroundControl get(Context context) {
            synchronized (this) {
                if (instance == null) {
                    instance = new BackgroundControl(context.getApplicationContext());
                }
                return instance;
            }
        }
    }

    /** The system's input-method settings, read only while stillWanted holds ("cancelled" otherwise). */
    public final Map collectSystemIme(Function0 stillWanted) {
        if (!Boolean.TRUE.equals(stillWanted.invoke())) {
            return ImeSnapshots.forReason("cancelled");
        }
        return MapFactory.linkedOf(
                new EventEntry(Settings.Secure.DEFAULT_INPUT_METHOD,
                        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD)),
                new EventEntry(Settings.Secure.ENABLED_INPUT_METHODS,
                        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS)));
    }

    /** The privileged channel lent to a self-check run until release(). */
    public final class SelfCheckBorrow {
        public final PrivilegedChannel channel;

        SelfCheckBorrow(PrivilegedChannel channel) {
            this.channel = channel;
        }

        /** Sends {op} to the helper; null when the channel fails. */
        public final Bundle probe(String op) {
            Bundle request = new Bundle();
            request.putString("op", op);
            try {
                return channel.execute(request);
            } catch (RuntimeException e) {
                return null;
            }
        }

        public final void release() {
            synchronized (BackgroundControl.this) {
                if (borrowed == this) {
                    borrowed = null;
                }
            }
        }
    }

    public static final class Parallelism {
        public final int configuredLimit;
        public final int effectiveLimit;

        public Parallelism(int configuredLimit, int effectiveLimit) {
            this.configuredLimit = configuredLimit;
            this.effectiveLimit = effectiveLimit;
        }

        public final int getEffectiveLimit() {
            return effectiveLimit;
        }
    }

    public final String mode() {
        return prefs.getString("mode", "off");
    }

    private static Map<String, Object> failure(String errorCode) {
        return MapFactory.of(new EventEntry("ok", Boolean.FALSE), new EventEntry("errorCode", errorCode));
    }

    private static Map<String, Object> success(String key, Object value) {
        return MapFactory.of(new EventEntry("ok", Boolean.TRUE), new EventEntry(key, value));
    }

    /** Switches the background mode; a privileged mode needs its helper channel. */
    public final Map<String, Object> setMode(String mode) {
        if (!mode.equals("off") && !mode.equals("root") && !mode.equals("shizuku") && !mode.equals("adb")) {
            return failure("invalidArguments");
        }
        PrivilegedChannel previous = channel;
        if (!mode.equals(mode())) {
            // a helper's channel serves the mode that started it only; it is closed once the new mode is up
            channel = null;
        }
        if (mode.equals("shizuku") && channel == null) {
            bindShizukuHelper();
        } else if (mode.equals("root") && channel == null) {
            startRootHelper();
        } else if (mode.equals("adb") && channel == null) {
            startAdbHelper();
        }
        if (!mode.equals("off") && channel == null) {
            channel = previous;
            return failure("unavailable");
        }
        if (channel != previous) {
            closeChannel(previous);
        }
        prefs.edit().putString("mode", mode).apply();
        return success("mode", mode);
    }

    private static void closeChannel(PrivilegedChannel current) {
        if (current instanceof FramedMuxSession) {
            ((FramedMuxSession) current).close();
        } else if (current instanceof AdbFramedSession) {
            ((AdbFramedSession) current).mux.close();
        }
    }

    /** The command that starts the helper process (as root or shell) from the app's own code. */
    private String helperCommand() {
        return "CLASSPATH=" + context.getPackageCodePath() + " app_process /system/bin " + PrivilegedDisplayMain.class.getName();
    }

    /** Runs the helper through su; once it says it is ready, its standard streams are the channel. */
    private void startRootHelper() {
        Process process;
        try {
            process = new ProcessBuilder("su", "-c", helperCommand()).start();
        } catch (IOException noSu) {
            return;
        }
        RootStarter starter = new RootStarter();
        ContinuationHandler onLine = new ContinuationHandler(starter, new RootProcess(process), 23);
        Logger.newThread(() -> {
            try (BufferedReader lines = new BufferedReader(new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = lines.readLine()) != null; ) {
                    onLine.invoke(line);
                }
            } catch (IOException ended) {
            }
            starter.started.completeExceptionally(new IllegalStateException("error: the helper ended"));
        }, "dsh-root-helper", true).start();
        try {
            RootProcess started = starter.started.get(HELPER_START_SECONDS, TimeUnit.SECONDS);
            new ContinuationHandler(this, new Completion()).invoke(new FramedMuxSession(
                    started.process.getInputStream(), started.process.getOutputStream(), 10000, Runnable::run));
        } catch (Exception failed) {
            process.destroy();
        }
    }

    /**
     * Runs the helper on a shell stream of the mode's ADB connection (its error output left out of
     * the stream); once it answers a probe, the framed session on that stream is the channel.
     */
    private void startAdbHelper() {
        AdbStream stream = adb.open("shell:" + helperCommand() + " 2>/dev/null");
        if (stream == null) {
            return;
        }
        AdbFramedSession session = new AdbFramedSession(stream.openInputStream(), stream.openOutputStream(),
                HELPER_START_SECONDS * 1000, Runnable::run);
        Bundle probe = (Bundle) new DispatchingCallable((Invokable) () -> queryChannel(session), session, 1).invoke();
        if (probe != null && probe.getBoolean("ok")) {
            new ContinuationHandler(this, new Completion()).invoke(session);
        } else {
            session.mux.close();
        }
    }

    /** Runs the helper as Shizuku's user service; once bound, its binder is the control's channel. */
    private void bindShizukuHelper() {
        Shizuku.UserServiceArgs args = new Shizuku.UserServiceArgs(new ComponentName(context, PrivilegedDisplayService.class));
        args.version = 1;
        args.tag = "dsh-background";
        Completion completion = new Completion();
        try {
            Shizuku.bindUserService(args, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    new ContinuationHandler(completion, BackgroundControl.this, 1)
                            .invoke(new ShizukuChannel(binder, Executors.newSingleThreadExecutor(), 10000));
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    channel = null;
                }
            });
        } catch (Exception unavailable) {
            // Shizuku is not running or refused the app: the mode stays unavailable
        }
    }

    /** Brings back the helper kept from an earlier run, when the kept mode is still selected. */
    public final void restoreKeptChannel() {
        String kept = keepState.keptMode;
        if (kept != null && !kept.equals(mode())) {
            clearKeep$android_app_arm64Release().release();
        }
    }

    public final synchronized PrivilegedKeepState.Ticket clearKeep$android_app_arm64Release() {
        keepState.keptMode = null;
        return new PrivilegedKeepState.Ticket(() -> prefs.edit().remove("keep").apply());
    }

    /** Drops a keep that belongs to another mode than the one now selected; null when none does. */
    public final synchronized PrivilegedKeepState.Ticket clearKeepForMode$android_app_arm64Release(String mode) {
        String kept = keepState.keptMode;
        if (kept == null || kept.equals(mode)) {
            return null;
        }
        return clearKeep$android_app_arm64Release();
    }

    /** (ticket, null) for an accepted change, (null, errorCode) for a refused one. */
    public final synchronized EventEntry changeKeep$android_app_arm64Release(String mode, boolean enabled) {
        if (!enabled) {
            return new EventEntry(clearKeep$android_app_arm64Release(), null);
        }
        if (mode.isEmpty() || mode.equals("off") || !mode.equals(mode())) {
            return new EventEntry(null, "modeMismatch");
        }
        keepState.keptMode = mode;
        return new EventEntry(new PrivilegedKeepState.Ticket(() -> prefs.edit().putString("keep", mode).apply()), null);
    }

    public final Map<String, Object> keepFailure$android_app_arm64Release(String errorCode) {
        return failure(errorCode);
    }

    public final synchronized SelfCheckBorrow tryBorrowSelfCheck$android_app_arm64Release() {
        PrivilegedChannel current = channel;
        if (current == null || borrowed != null) {
            return null;
        }
        borrowed = new SelfCheckBorrow(current);
        return borrowed;
    }

    public final synchronized void cancelRootSelection() {
        rootSelected = false;
    }

    public final synchronized void cancelUnwantedPending() {
        pendingInterrupt = null;
    }

    public final synchronized boolean rootGrantSelected() {
        return rootSelected;
    }

    /** Checks that su gives root (while check still holds) and selects root for secure settings. */
    public final Map<String, Object> prepareRoot(Function0 check) {
        boolean root = runAsRoot("id").contains("uid=0");
        if (!Boolean.TRUE.equals(check.invoke())) {
            return failure("stale");
        }
        if (!root) {
            return failure("rootUnavailable");
        }
        synchronized (this) {
            rootSelected = true;
        }
        return MapFactory.of(new EventEntry("ok", Boolean.TRUE));
    }

    /** Grants this app WRITE_SECURE_SETTINGS through su. */
    public final Map<String, Object> grantRootSecureSettings() {
        runAsRoot("pm grant " + context.getPackageName() + " android.permission.WRITE_SECURE_SETTINGS");
        boolean granted = context.checkSelfPermission("android.permission.WRITE_SECURE_SETTINGS") == 0;
        return granted ? MapFactory.of(new EventEntry("ok", Boolean.TRUE)) : failure("grantFailed");
    }

    /** Runs command through the selected privileged mode (as root, or as the shell user over Shizuku or ADB) until it ends. */
    public final void runPrivileged(String command) {
        try {
            if (mode().equals("root")) {
                runAsRoot(command);
            } else if (mode().equals("shizuku")) {
                Shizuku.newProcess(new String[]{"sh", "-c", command}, null, null).waitFor(10, TimeUnit.SECONDS);
            } else if (mode().equals("adb")) {
                AdbStream stream = adb.open("shell:" + command);
                if (stream != null) {
                    stream.openInputStream().readAllBytes();
                    stream.close();
                }
            }
        } catch (Exception unavailable) {
            // the mode's host is gone or refused the app: nothing ran
        }
    }

    private static String runAsRoot(String command) {
        try {
            Process process = new ProcessBuilder("su", "-c", command).redirectErrorStream(true).start();
            try (InputStream in = process.getInputStream()) {
                if (!process.waitFor(10, TimeUnit.SECONDS)) {
                    process.destroy();
                    return "";
                }
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return "";
        }
    }

    /** Starts looking for wireless debugging's pairing port for the "adb" mode. */
    public final Map<String, Object> adbStartPairing() {
        adb.discover();
        return AndroidShellController.answer(null);
    }

    /** Connects the "adb" mode's ADB connection while check (the action gate's epoch) still holds. */
    public final Map<String, Object> adbConnect(Integer port, Function0 check) {
        if (!Boolean.TRUE.equals(check.invoke())) {
            return failure("stale");
        }
        return AndroidShellController.answer(adb.connect(port));
    }

    /**
     * Asks Shizuku (or the provider standing in for it) for its permission, for the "shizuku" mode;
     * answers whether it is granted while check still holds.
     */
    public final Map<String, Object> requestShizukuPermission(String provider, Function0 check) {
        boolean granted;
        try {
            if (Shizuku.checkSelfPermission() != PackageManager.PERMISSION_GRANTED) {
                Shizuku.requestPermission(0);
            }
            granted = Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED;
        } catch (IllegalStateException notRunning) {
            return failure("shizukuNotRunning");
        }
        if (!Boolean.TRUE.equals(check.invoke())) {
            return failure("stale");
        }
        return granted ? success("granted", Boolean.TRUE) : failure("permissionDenied");
    }

    /** Wireless-ADB pairing for the "adb" mode. */
    public final Map<String, Object> adbPair(String code, Integer port) {
        return AndroidShellController.answer(adb.pair(code, port));
    }

    public final int configuredParallelLimit$android_app_arm64Release() {
        return prefs.getInt("parallelLimit", 1);
    }

    public final Parallelism parallelism$android_app_arm64Release() {
        int configured = configuredParallelLimit$android_app_arm64Release();
        return new Parallelism(configured, mode().equals("off") ? 1 : configured);
    }

    /** Sets how many background tasks may run at once, 1 to MAX_PARALLEL_LIMIT. */
    public final Map<String, Object> setBackgroundParallelLimit$android_app_arm64Release(Object limit) {
        if (!(limit instanceof Integer) || (Integer) limit < 1 || (Integer) limit > MAX_PARALLEL_LIMIT) {
            return failure("invalidArguments");
        }
        prefs.edit().putInt("parallelLimit", (Integer) limit).apply();
        return success("limit", limit);
    }

    /** Sets the background display's size preset. */
    public final Map<String, Object> setBackgroundViewport(Object preset) {
        if (!(preset instanceof String) || ((String) preset).isEmpty()) {
            return failure("invalidArguments");
        }
        prefs.edit().putString("viewport", (String) preset).apply();
        return success("preset", preset);
    }

    /** Asks the running background work to stop; onInterrupted runs once it has. */
    public final void requestInterrupt(Function0 onInterrupted) {
        synchronized (this) {
            if (channel != null) {
                pendingInterrupt = onInterrupted;
                return;
            }
        }
        onInterrupted.invoke();
    }

    /** Ends the background display of taskId. */
    public final void endTask(long taskId) {
        taskDisplays.remove(taskId);
        PrivilegedChannel current = channel;
        if (current != null) {
            Bundle request = new Bundle();
            request.putString("op", "endTask");
            request.putLong("taskId", taskId);
            current.execute(request);
        }
    }

    /** A frame of taskId's background display from the helper ({state: frame, imageBytes}); null while there is none. */
    public final Map<String, Object> previewFrame(long taskId) {
        Integer displayId = taskDisplays.get(taskId);
        PrivilegedChannel current = channel;
        if (displayId == null || current == null) {
            return null;
        }
        Bundle request = new Bundle();
        request.putString("op", "preview");
        request.putInt("displayId", displayId);
        byte[] image = current.execute(request).getByteArray("imageBytes");
        return image == null ? null : MapFactory.of(new EventEntry("state", "frame"), new EventEntry("imageBytes", image));
    }

    public final Map<String, Object> status() {
        LinkedHashMap<String, Object> status = new LinkedHashMap<>();
        status.put("mode", mode());
        status.put("channel", channel != null);
        status.put("keep", keepState.keptMode);
        Parallelism parallelism = parallelism$android_app_arm64Release();
        status.put("parallelism", MapFactory.linkedOf(
                new EventEntry("configuredLimit", parallelism.configuredLimit),
                new EventEntry("effectiveLimit", parallelism.effectiveLimit),
                new EventEntry("maxLimit", MAX_PARALLEL_LIMIT)));
        status.put("viewport", prefs.getString("viewport", null));
        return status;
    }

    /** Runs action while a helper channel is up and hands its value to onResult. */
    public static Object runAction(Function1 onResult, BackgroundControl control, Function0 action) {
        if (control.channel == null) {
            return onResult.invoke(failure("unavailable"));
        }
        return onResult.invoke(action.invoke());
    }

    /** The helper's channel is up: it becomes the control's channel and completion's value. */
    public static Object onChannelReady(BackgroundControl control, Completion completion, PrivilegedChannel channel) {
        control.channel = channel;
        completion.value = channel;
        return Unit.INSTANCE;
    }

    /** One line the helper printed: logged under tag, kept in (StringBuilder, Integer limit) output. */
    public static Object onOutputLine(String tag, EventEntry output, String line) {
        Log.i(tag, line);
        StringBuilder kept = (StringBuilder) output.first;
        synchronized (kept) {
            if (kept.length() + line.length() < (Integer) output.second) {
                kept.append(line).append('\n');
            }
        }
        return Unit.INSTANCE;
    }

    /** Runs work under lock while channel is still the control's channel; else onStale gets it. */
    public static Object runWithChannel(BackgroundControl control, RecognizerLock lock, PrivilegedChannel channel,
            Function0 work, Function1 onStale, Completion result) {
        synchronized (lock.lock) {
            if (control.channel != channel) {
                return onStale.invoke(channel);
            }
            result.value = work.invoke();
            return result.value;
        }
    }

    /** Probes channel; its reply, or null when it fails. */
    public static Object queryChannel(PrivilegedChannel channel) {
        Bundle request = new Bundle();
        request.putString("op", "probe");
        try {
            return channel.execute(request);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String describeState(DisplayState state) {
        return "background " + BackgroundDisplay.describeState(state);
    }

    public static String describeLine(String line) {
        return "[dsh-background] " + line;
    }
}
