/*
 * The runtime controller, one per process (DshController.gate): it holds the runtime's phase, runs
 * the install of the packaged root filesystem, launches the web engine through WebEngineLauncher
 * and follows it to RUNNING, records failures and safe-mode state, keeps the runtime log, and
 * tells its listeners (the "dsh/runtime/events" stream and DshService) about every change. Work
 * that touches files or processes runs on its single executor; replies go out on the main thread.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import io.github.taldafen.dsh_app.runtime.DshService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DshController implements LaunchLogger {
    /** The one controller of this process, made on first use from the application context. */
    public static final Gate gate = new Gate();

    public static final class Gate {
        private DshController instance;

        public synchronized DshController get(Context context) {
            if (instance == null) instance = new DshController(context.getApplicationContext());
            return instance;
        }
    }

    /** What DshService listens to while an install runs. */
    public interface EventSink {
        void onStatus(String status);

        void onLog(String line);

        void onInstallProgress(int percent);

        void onResult(RuntimeOutcome outcome);
    }

    /** How an install ended: SUCCESS (100, like a full progress bar) or FAILED. */
    public static final class RuntimeOutcome {
        public static final RuntimeOutcome SUCCESS = new RuntimeOutcome(100);
        public static final RuntimeOutcome FAILED = new RuntimeOutcome(-2);

        private final int code;

        private RuntimeOutcome(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /** The workspace-recovery setting, kept in the controller's preferences. */
    public final class RecoveryState {
        public volatile boolean enabled = prefs.getBoolean("workspaceRecovery", false);

        /** Stores the setting on the executor, then runs `then`. */
        public void update(boolean enabled, Runnable then) {
            this.enabled = enabled;
            executor.execute(() -> {
                prefs.edit().putBoolean("workspaceRecovery", enabled).commit();
                then.run();
            });
        }
    }

    /** When the Dart side last published diagnostics; reported in the status map. */
    public final class DiagnosticsStatus {
        public Object collectedAt;
        public Object sections;
        public boolean manual;

        public void record(Object collectedAt, Object sections, boolean manual) {
            synchronized (DshController.this) {
                this.collectedAt = collectedAt;
                this.sections = sections;
                this.manual = manual;
            }
            notifyStatus();
        }
    }

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "dsh-runtime"));
    public final SharedPreferences prefs;
    public final ServiceRecovery serviceRecovery = new ServiceRecovery();
    public final NetworkGate networkGate = new NetworkGate();
    public final RecoveryState recoveryState;
    public final DiagnosticsStatus lazyStatus = new DiagnosticsStatus();
    public final HealthState healthState = new HealthState();
    public final SkillWatchdog watchdog = new SkillWatchdog(this);
    public final LogQueue logger;
    /** The saved last-known-good plugin set (TaskRunnable2 14, 15 and IndexedCallback 9). */
    public final File lastKnownGoodFile;
    public final File logDir;

    public volatile InstallState phase;
    /** Counts launches; a STOP carrying an older generation is dropped by DshService. */
    public int launchCount;
    public int stoppedLaunch;
    /** Set while a reset keeps the runtime down; DshService then refuses to start it again. */
    public volatile boolean stopRequested;
    /** The launcher whose engine process exists; null before the process is started. */
    public volatile WebEngineLauncher process;
    /** The launcher of the launch in progress, from STARTING until it ends. */
    public volatile WebEngineLauncher session;
    public boolean recoveryFlag;
    public boolean autoRecover;
    public volatile boolean busy;
    public Function0<Boolean> launchPlan;
    public Object launchResult;
    public int strikes;
    public RunFailure lastFailure;
    public RunFailure mainFailure;
    public SafeState safeState = SafeState.OFF;
    public String safeReason;
    public boolean autoSafe;
    public boolean directEngine;
    public boolean tawcEngine;
    public boolean safeLaunch;
    public long launchStartedAt;
    public long readyAt;
    public String baseUrl;
    public String token;
    public String startError;
    /** The engine run that is ready now; null while none is. */
    private volatile RuntimeSession runtimeSession;

    private RuntimeManifest manifest;
    private RuntimeInstaller installer;
    private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    private DshController(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("dsh_runtime", Context.MODE_PRIVATE);
        this.recoveryState = new RecoveryState();
        this.autoSafe = prefs.getBoolean("autoSafe", true);
        this.directEngine = prefs.getBoolean("directEngine", false);
        this.tawcEngine = prefs.getBoolean("tawcEngine", false);
        this.lastKnownGoodFile = new File(context.getFilesDir(), "runtime-last-good.json");
        this.logDir = new File(context.getFilesDir(), "runtime-logs");
        this.logger = new LogQueue(logDir);
        InstallState initial;
        try {
            initial = installInfo().readInstalledVersion() != null ? InstallState.INSTALLED : InstallState.NOT_INSTALLED;
        } catch (Throwable unreadable) {
            initial = InstallState.NOT_INSTALLED;
        }
        this.phase = initial;
    }

    /** The packaged runtime manifest, read once from the APK's assets. */
    public synchronized RuntimeManifest runtimeInfo() {
        if (manifest == null) manifest = RuntimeManifest.load(context);
        return manifest;
    }

    public synchronized RuntimeInstaller installInfo() {
        if (installer == null) installer = new RuntimeInstaller(context, runtimeInfo(), line -> {
            log((String) line, "system", (String) line);
            return Unit.INSTANCE;
        });
        return installer;
    }

    public InstallState getPhase() {
        return phase;
    }

    public void setPhase(InstallState phase) {
        synchronized (this) {
            if (this.phase == phase) return;
            this.phase = phase;
        }
        for (Object listener : listeners) {
            if (listener instanceof EventSink) ((EventSink) listener).onStatus(phase.value());
        }
        notifyStatus();
        // The foreground notification follows the launch, so its Stop action names this launch.
        if (DshService.running && phase != InstallState.INSTALLING) {
            context.getSystemService(NotificationManager.class).notify(3080, Notifications.buildStatusNotification(context, this));
        }
    }

    public boolean isBusy() {
        return busy;
    }

    @Override
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public WebEngineLauncher getProcess() {
        return process;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public HealthState getHealthState() {
        return healthState;
    }

    public SkillWatchdog getWatchdog() {
        return watchdog;
    }

    public LogQueue getLogger() {
        return logger;
    }

    public DiagnosticsStatus getLazyStatus() {
        return lazyStatus;
    }

    public RunFailure getLastFailure() {
        return lastFailure;
    }

    public RunFailure getMainFailure() {
        return mainFailure;
    }

    public File getLogDir() {
        return logDir;
    }

    public void setLaunchPlan(Function0<Boolean> launchPlan) {
        this.launchPlan = launchPlan;
    }

    public void addListener(EventSink sink) {
        listeners.add(sink);
    }

    public void removeListener(EventSink sink) {
        listeners.remove(sink);
    }

    public void addListener(Function1<Object, Unit> listener) {
        listeners.add(listener);
    }

    public void removeListener(Function1<Object, Unit> listener) {
        listeners.remove(listener);
    }

    /** Sends an event map to the "dsh/runtime/events" listeners, on the main thread. */
    public void emit(Map<String, Object> event) {
        mainHandler.post(() -> {
            for (Object listener : listeners) {
                if (listener instanceof Function1) ((Function1<Object, Unit>) listener).invoke(event);
            }
        });
    }

    public void notifyStatus() {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("type", "status");
        event.put("status", buildStatus());
        emit(event);
    }

    /** Adds a line to the runtime log and tells the listeners about it. */
    public void log(String text, String source, String raw) {
        LogEntry entry = logger.append(text, source, raw);
        for (Object listener : listeners) {
            if (listener instanceof EventSink) ((EventSink) listener).onLog(text);
        }
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("type", "log");
        event.put("entry", entry.render());
        emit(event);
    }

    @Override
    public void log(String line) {
        log(line, "system", line);
    }

    public List<String> recentLogs(int lines) {
        List<String> texts = new ArrayList<>();
        synchronized (logger.getLock()) {
            for (LogEntry entry : logger.getEntries()) texts.add(entry.text);
        }
        return new ArrayList<>(texts.subList(texts.size() - Math.max(0, Math.min(lines, texts.size())), texts.size()));
    }

    public synchronized Map<String, Object> buildStatus() {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("phase", phase.value());
        String installedVersion;
        try {
            installedVersion = installInfo().readInstalledVersion();
        } catch (Throwable unreadable) {
            installedVersion = null;
        }
        status.put("installedVersion", installedVersion);
        status.put("generation", launchCount);
        status.put("baseUrl", baseUrl);
        status.put("token", token);
        status.put("error", startError);
        WebEngineLauncher current = process;
        status.put("launchMethod", current != null ? current.activeLaunchMethod() : null);
        status.put("safeState", safeState.wireName());
        status.put("safeReason", safeReason);
        status.put("autoSafe", autoSafe);
        status.put("strikes", strikes);
        status.put("lastFailure", lastFailure != null ? lastFailure.toMap() : null);
        status.put("directEngine", directEngine);
        status.put("tawcEngine", tawcEngine);
        status.put("workspaceRecovery", recoveryState.enabled);
        status.put("networkBlocked", networkGate.blocked);
        status.put("diagnosticsAt", lazyStatus.collectedAt);
        // The managed-skill snapshot names the running engine to the attached Flutter engine; an
        // installManagedSkill request must quote it back.
        InstallSnapshot snapshot = null;
        if (phase == InstallState.RUNNING && token != null) {
            synchronized (healthState) {
                ManagedSkillToken owner = healthState.getCurrent();
                snapshot = healthState.getSnapshot();
                if (owner != null && (snapshot == null || snapshot.getOwner() != owner || snapshot.getGeneration() != launchCount)) {
                    snapshot = new InstallSnapshot(owner, token, launchCount);
                    healthState.setSnapshot(snapshot);
                }
            }
        }
        if (snapshot != null) {
            Map<String, Object> skill = new LinkedHashMap<>();
            skill.put("root", installInfo().rootfsDir.getAbsolutePath());
            skill.put("token", snapshot.getToken());
            skill.put("generation", snapshot.getGeneration());
            status.put("managedSkill", skill);
        } else {
            status.put("managedSkill", null);
        }
        return status;
    }

    /** A one-line summary of the runtime for diagnostics. */
    public String summary() {
        Map<String, Object> status = buildStatus();
        return "phase " + status.get("phase") + ", version " + status.get("installedVersion")
                + ", launch " + status.get("launchMethod") + ", safe " + status.get("safeState")
                + ", strikes " + status.get("strikes");
    }

    // ---- install ----

    /** Runs on the executor with the phase already INSTALLING; `done` gets null or the failure. */
    public void runInstall(Function1<Throwable, Unit> done, boolean dropKept) {
        Throwable failure = null;
        String line = "[dsh-app] installing runtime " + runtimeInfo().version;
        log(line, "system", line);
        try {
            installInfo().install(dropKept, (doneBytes, totalBytes) -> {
                int percent = totalBytes > 0 ? (int) Math.min(100L, doneBytes * 100L / totalBytes) : 0;
                for (Object listener : listeners) {
                    if (listener instanceof EventSink) ((EventSink) listener).onInstallProgress(percent);
                }
                Map<String, Object> event = new LinkedHashMap<>();
                event.put("type", "install");
                event.put("progress", percent);
                emit(event);
            });
            if (installInfo().readInstalledVersion() == null) {
                throw new IllegalStateException("runtime install did not complete");
            }
        } catch (Throwable error) {
            failure = error;
            String failed = "[dsh-app] install failed: " + error.getMessage();
            log(failed, "system", failed);
        }
        setPhase(failure == null ? InstallState.INSTALLED : InstallState.ERROR);
        RuntimeOutcome outcome = failure == null ? RuntimeOutcome.SUCCESS : RuntimeOutcome.FAILED;
        for (Object listener : listeners) {
            if (listener instanceof EventSink) ((EventSink) listener).onResult(outcome);
        }
        Throwable error = failure;
        mainHandler.post(() -> done.invoke(error));
    }

    // ---- start and stop ----

    /**
     * Asks DshService to start the engine with these options. The options become the pending
     * START options and, as a recovery, the fallback a recreated service may use.
     */
    public void startEngine(Map<String, String> env, boolean phoneStorage, String mode, boolean visualReplies) {
        synchronized (this) {
            synchronized (serviceRecovery) {
                serviceRecovery.pending = new LaunchOptions(env, phoneStorage, mode, visualReplies, false, true);
                serviceRecovery.fallback = new LaunchOptions(env, phoneStorage, mode, visualReplies, true, true);
                serviceRecovery.launchOwner = UUID.randomUUID().toString();
            }
        }
        context.startForegroundService(new Intent(context, DshService.class).setAction(DshService.START));
    }

    /** Asks DshService to stop whatever launch is current. */
    public void stop() {
        context.startService(new Intent(context, DshService.class).setAction(DshService.STOP));
    }

    /** Throws when the runtime can't be started (or, with `idle`, when it is in use). */
    public void ensureStartable(boolean idle) {
        if (installInfo().readInstalledVersion() == null) throw new IllegalStateException("runtime is not installed");
        if (idle && (process != null || session != null || busy)) throw new IllegalStateException("runtime is running");
    }

    /** Launches the engine with the START options DshService chose; a repeated call does nothing, a refused one is logged and stops the service. */
    public void startRuntime() {
        LaunchOptions options;
        WebEngineLauncher launcher;
        boolean safe;
        synchronized (this) {
            if (stopRequested || session != null || process != null
                    || (phase != InstallState.INSTALLED && phase != InstallState.ERROR && phase != InstallState.NOT_INSTALLED)) return;
            synchronized (serviceRecovery) {
                options = recoveryFlag ? serviceRecovery.fallback : serviceRecovery.pending;
                if (options == null) options = serviceRecovery.fallback;
                serviceRecovery.pending = null;
            }
            if (options == null) return;
            try {
                ensureStartable(false);
            } catch (IllegalStateException notInstalled) {
                log("[dsh-app] start refused: " + notInstalled.getMessage());
                stop();
                return;
            }
            // Two failed starts in a row switch an automatic safe mode on for the next one.
            if (safeState == SafeState.OFF && autoSafe && strikes >= 2) {
                safeState = SafeState.ON;
                safeReason = "strikes";
            }
            safe = safeState != SafeState.OFF || "safe".equals(options.mode);
            launchCount++;
            baseUrl = null;
            token = null;
            startError = null;
            safeLaunch = safe;
            launchStartedAt = System.currentTimeMillis();
            launcher = new WebEngineLauncher(context, runtimeInfo(), installInfo().rootfsDir, this);
            session = launcher;
        }
        setPhase(InstallState.STARTING);
        if (options.recoveryFlag) log("[dsh-app] service recreated; relaunching the engine");
        LaunchOptions chosen = options;
        executor.execute(() -> launch(launcher, chosen, safe));
    }

    private void launch(WebEngineLauncher launcher, LaunchOptions options, boolean safe) {
        try {
            boolean storage = options.phoneStorage && StorageAccess.hasStorageAccess(context);
            StorageAccess.syncStorageLink(installInfo().rootfsDir, storage);
            List extraArgs = storage ? StorageAccess.storageBinds() : Collections.emptyList();
            boolean phone = launchPlan != null && launchPlan.invoke();
            if (phone) PhoneBridgeHost.start(context, installInfo().rootfsDir, line -> { log((String) line); return Unit.INSTANCE; });
            launcher.launch(new LinkedHashMap<>(options.env), extraArgs, safe, phone, directEngine,
                    prefs.getBoolean("directVerified", false), true, true, options.visualReplies, tawcEngine,
                    prefs.getBoolean("tawcrootFailed", false), direct -> {
                        synchronized (this) {
                            if (session == launcher) process = launcher;
                        }
                    });
            synchronized (this) {
                if (session == launcher && launcher.process == null) {
                    // The launcher returned without a process: it logged why.
                    failStart(launcher.startError != null ? launcher.startError : "engine did not start", false);
                }
            }
        } catch (Throwable error) {
            synchronized (this) {
                if (session == launcher) failStart(error.getMessage(), false);
            }
        }
    }

    /** Tears down a launch that has no process yet (STOP while STARTING). */
    public void releaseCurrentSession(boolean hard) {
        WebEngineLauncher launcher;
        synchronized (this) {
            launcher = session;
        }
        if (launcher != null) launcher.requestStop(hard);
        synchronized (this) {
            if (session == launcher && process == null) {
                session = null;
                if (phase == InstallState.STOPPING) setPhase(InstallState.INSTALLED);
            }
        }
    }

    public void releaseNetworkBlock(Object handle) {
        synchronized (networkGate) {
            if (networkGate.handle != handle) return;
            networkGate.handle = null;
            networkGate.blocked = false;
        }
    }

    /** Records a failed start: a strike, the failure record and the ERROR phase. */
    public synchronized void failStart(String error, boolean stopped) {
        startError = error;
        WebEngineLauncher launcher = session;
        session = null;
        process = null;
        if (!stopped) {
            strikes++;
            recordFailure(LaunchFailureKind.STARTUP_FAILED, -1, launcher);
        }
        setPhase(stopped ? InstallState.INSTALLED : InstallState.ERROR);
    }

    private void recordFailure(LaunchFailureKind kind, int exitCode, WebEngineLauncher launcher) {
        long now = System.currentTimeMillis();
        List<String> recent = recentLogs(40);
        RunFailure failure = new RunFailure(kind, exitCode, now - launchStartedAt, safeLaunch,
                startError, Collections.emptyList(), Collections.emptyList(), recent, null,
                readyAt > 0 ? (now - readyAt) / 1000L : null, false);
        lastFailure = failure;
        if (!safeLaunch) mainFailure = failure;
        logDir.mkdirs();
        String text = String.join("\n", recent) + "\n";
        for (String name : safeLaunch ? new String[]{"failure-latest.log"} : new String[]{"failure-latest.log", "failure-normal.log"}) {
            try (FileOutputStream out = new FileOutputStream(new File(logDir, name))) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            } catch (Exception unwritable) {
                log("[dsh-app] could not write " + name + ": " + unwritable.getMessage());
            }
        }
    }

    @Override
    public void onLine(String line, String channel, Object parsed) {
        log(line, channel, line);
    }

    @Override
    public void onReady(WebEngineLauncher launcher, String baseUrl, String token) {
        RuntimeSession session;
        synchronized (this) {
            if (launcher != process) return;
            this.baseUrl = baseUrl;
            this.token = token;
            this.readyAt = System.currentTimeMillis();
            strikes = 0;
            session = new RuntimeSession(installInfo().dataDir, launchCount);
            runtimeSession = session;
        }
        log("[dsh-app] engine ready at " + baseUrl);
        setPhase(InstallState.RUNNING);
        // An engine that stays up for 2 minutes has a plugin set worth keeping (TaskRunnable2 27).
        mainHandler.postDelayed(() -> {
            if (runtimeSession != session) return;
            executor.execute(() -> {
                PluginSet current;
                try {
                    current = RestorePoints.readCurrent(installInfo().dataDir);
                } catch (Exception unreadable) {
                    current = null;
                }
                if (runtimeSession == session) new TaskRunnable2(current, this, 27).run();
            });
        }, 120000L);
    }

    public RuntimeSession currentSession() {
        return runtimeSession;
    }

    public boolean isSessionCurrent(RuntimeSession session) {
        return session != null && session == runtimeSession;
    }

    @Override
    public void onStartFailed(WebEngineLauncher launcher) {
        mainHandler.post(new TaskRunnable2(this, launcher, 21));
    }

    /** The engine process of `launcher` ended with `exitCode`; `stopped` when a stop was asked. */
    @Override
    public void onLaunch(WebEngineLauncher launcher, int exitCode, boolean stopped) {
        synchronized (this) {
            if (launcher != session && launcher != process) return;
            boolean wasRunning = phase == InstallState.RUNNING;
            runtimeSession = null;
            session = null;
            process = null;
            baseUrl = null;
            token = null;
            launchResult = launcher.launchStatus;
            if (stopped || phase == InstallState.STOPPING) {
                setPhase(InstallState.INSTALLED);
            } else {
                strikes++;
                startError = "engine exited with " + exitCode;
                recordFailure(wasRunning ? LaunchFailureKind.CRASHED_LATE : LaunchFailureKind.CRASHED_EARLY, exitCode, launcher);
                setPhase(InstallState.ERROR);
            }
            readyAt = 0;
        }
        log("[dsh-app] engine exited with " + exitCode);
    }

    // ---- settings and recovery ----

    public void clearFailure() {
        synchronized (this) {
            strikes = 0;
            lastFailure = null;
            mainFailure = null;
            startError = null;
            safeState = SafeState.OFF;
            safeReason = null;
            if (phase == InstallState.ERROR && installInfo().readInstalledVersion() != null) phase = InstallState.INSTALLED;
        }
        notifyStatus();
    }

    public void setAutoSafe(boolean enabled) {
        synchronized (this) {
            autoSafe = enabled;
        }
        prefs.edit().putBoolean("autoSafe", enabled).apply();
        notifyStatus();
    }

    /** Checks on the executor that a safe-mode start is possible; `done` gets null or why not. */
    public void safePreflight(Function1<Throwable, Unit> done) {
        executor.execute(() -> {
            Throwable failure = null;
            try {
                ensureStartable(false);
                if (!new File(installInfo().rootfsDir, "var/lib/dsh-app/safe-mode/overlay.patch.yml").isFile()) {
                    throw new IllegalStateException("this runtime has no safe mode");
                }
            } catch (Throwable error) {
                failure = error;
            }
            Throwable error = failure;
            mainHandler.post(() -> done.invoke(error));
        });
    }

    public void setDirectEngine(boolean enabled) {
        // Direct launch runs the installed runtime's own loader, so it needs an installed runtime.
        if (enabled) ensureStartable(false);
        synchronized (this) {
            directEngine = enabled;
        }
        prefs.edit().putBoolean("directEngine", enabled).apply();
        notifyStatus();
    }

    public void setTawcEngine(boolean enabled) {
        if (enabled && (android.os.Build.VERSION.SDK_INT < 29
                || !new File(context.getApplicationInfo().nativeLibraryDir, "libtawcroot.so").isFile())) {
            throw new IllegalStateException("tawcroot is not available on this device");
        }
        synchronized (this) {
            tawcEngine = enabled;
        }
        prefs.edit().putBoolean("tawcEngine", enabled).putBoolean("tawcrootFailed", false).apply();
        notifyStatus();
    }

    /** Turns workspace recovery on or off and answers with the status once it is stored. */
    public void refreshAsync(Boolean enabled, Function1<Object, Unit> done) {
        recoveryState.update(enabled, () -> {
            Map<String, Object> status = buildStatus();
            mainHandler.post(() -> done.invoke(status));
            notifyStatus();
        });
    }

    public void loadLastKnownGood(Function1<Object, Unit> done) {
        executor.execute(new TaskRunnable2(this, done, 14));
    }

    /** Runs on the executor: restores the last-known-good plugin set; `done` gets the notice. */
    public void restoreLastKnownGood(Function1<Object, Unit> done) {
        Function2<Object, Throwable, Unit> notice = (summary, error) -> {
            if (error == null) {
                done.invoke(summary);
            } else {
                Map<String, Object> failed = new LinkedHashMap<>();
                failed.put("error", error.getMessage());
                done.invoke(failed);
            }
            return Unit.INSTANCE;
        };
        new TaskRunnable2(this, notice, 15).run();
    }

    /** Resets the runtime, keeping the files of the chosen sync groups. */
    public void stopEngine(LinkedHashSet keep, Function1<Throwable, Unit> done) {
        synchronized (this) {
            stopRequested = true;
            synchronized (serviceRecovery) {
                serviceRecovery.clear();
            }
            if (process != null || session != null) setPhase(InstallState.STOPPING);
        }
        executor.execute(new DispatchRunnable4(this, keep, done, 0));
    }

    /** Runs on the executor: moves each guest path aside and answers the moves made. */
    public void moveAside(List<String> paths, Function1<Object, Unit> done) {
        Function2<Object, Throwable, Unit> reply = (moves, error) -> {
            done.invoke(error == null ? moves : Collections.singletonMap("error", error.getMessage()));
            return Unit.INSTANCE;
        };
        try {
            ensureStartable(true);
            File root = installInfo().rootfsDir;
            ArrayList<EventEntry> moves = new ArrayList<>();
            long stamp = System.currentTimeMillis();
            for (String path : paths) {
                File from = new File(root, path.startsWith("/") ? path.substring(1) : path);
                if (!from.exists()) continue;
                File to = new File(from.getPath() + ".aside-" + stamp);
                if (!from.renameTo(to)) throw new IllegalStateException("could not move " + path);
                moves.add(new EventEntry(path, path + ".aside-" + stamp));
                String line = "[dsh-app] moved " + path + " aside";
                log(line, "system", line);
            }
            mainHandler.post(new TaskRunnable2(reply, moves, 19));
        } catch (Throwable error) {
            mainHandler.post(new TaskRunnable2(reply, error, 20));
        }
    }
}
