/*
 * Phone control for the whole process (one instance, PhoneController.INSTANCE.get): the
 * switch and policies the user set, the live task sessions and their prompts, the action log,
 * background and shell control, the skill edit cache and the self-check. Status goes to every
 * status listener (the dsh/phone/events streams) whenever it may have changed.
 */
package unnamed;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import io.github.taldafen.dsh_app.R;
import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;
import io.github.taldafen.dsh_app.phone.background.BackgroundControl;
import io.github.taldafen.dsh_app.phone.background.BackgroundPreview;
import io.github.taldafen.dsh_app.phone.shell.AndroidShellController;

import java.io.Serializable;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

public final class PhoneController implements SelfCheckHost {
    public static volatile PhoneController instance;
    public static final MaskOptions Companion = new MaskOptions();
    public static final MaskOptions INSTANCE = Companion;

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService scheduler = Executors.newSingleThreadExecutor();
    public final SharedPreferences prefs;
    public volatile PolicySet policies;
    public final ActionLog actionLog = new ActionLog(200);
    public final SessionRegistry sessionRegistry;
    public final BatchQueue batchQueue = new BatchQueue();
    public final CopyOnWriteArraySet statusListeners = new CopyOnWriteArraySet();
    public final TaskTracker tracker = new TaskTracker(() -> SystemClock.elapsedRealtime());
    public final BackgroundControl backgroundControl;
    public final BackgroundPreview backgroundPreview;
    public final AndroidShellController androidShell;
    public final SkillEditCache skillEdits = new SkillEditCache();
    /** The skill steps of the task runs that record (ActionCallTracker's recording methods). */
    public final ActionCallTracker recorder = new ActionCallTracker(0L, new LinkedHashMap());
    /** The recording task run, until its task ends and its steps become a snapshot for a draft. */
    public volatile GridPosition recording;
    public final PromptCoordinator promptCoordinator;
    public final SelfCheckCoordinator selfCheck;
    public final SkillStore skillStore;
    /** The task slots' shared state (requests waiting to run, the current slot). */
    public final AppStateHolder appState = new AppStateHolder(() -> {
        notifyStatusChanged();
        return Unit.INSTANCE;
    });
    public final SkillDraftHandler skillDraftHandler;
    public final SystemInfo systemInfo = SystemInfo.current();
    public final ScreenEvents screenEvents = new ScreenEvents();
    /** Whether the screen may be read with the on-device OCR ("dsh_phone_local_ocr" preferences). */
    public volatile boolean localOcrEnabled;
    private RuntimeLease lease;
    private CommandReceiver screenOffReceiver;

    public PhoneController(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("dsh_phone", Context.MODE_PRIVATE);
        this.policies = loadPolicies(prefs.getString("policies", null));
        this.sessionRegistry = new SessionRegistry(() -> {
            notifyStatusChanged();
            settleRecording();
            mainHandler.post(this::endStoppedCapsule);
            return Unit.INSTANCE;
        });
        this.backgroundControl = BackgroundControl.Companion.get(context);
        this.backgroundPreview = new BackgroundPreview(taskId -> backgroundControl.previewFrame((Long) taskId));
        this.androidShell = new AndroidShellController(context);
        this.promptCoordinator = new PromptCoordinator(context, tracker,
                () -> MaskOptions.isAvailable(context),
                () -> !MaskOptions.isPhoneEnabled(context),
                new PhonePromptHelper(context),
                (origin, label) -> Boolean.TRUE,
                new CacheEntry2(),
                (taskId, origin) -> {
                    TaskSession session = sessionRegistry.find(((Number) taskId).longValue());
                    return session != null ? session.tracker : null;
                });
        AppSingletons.secondaryChannel = promptCoordinator;
        this.skillStore = new SkillStore(prefs);
        this.skillDraftHandler = new SkillDraftHandler(skillEdits,
                (session, onStatus) -> {
                    // The save step: the draft goes into the engine's running session (its skills
                    // directory); without a running engine the save fails as IO.
                    DshController runtime = DshController.gate.get(context);
                    RuntimeSession engine = runtime.currentSession();
                    if (engine == null) {
                        ((EditSession) session).setStatus(ErrorKind.IO);
                        ((kotlin.jvm.functions.Function1) onStatus).invoke(ErrorKind.IO);
                    } else {
                        runtime.executor.execute(new DispatchRunnable2(session, engine, runtime, onStatus, 12));
                    }
                    return Unit.INSTANCE;
                },
                new FunctionAdapter(0, this, PhoneController.class, "notifyStatusChanged", "notifyStatusChanged()V", 0, 7),
                () -> EmptyCoroutineContext.INSTANCE);
        this.localOcrEnabled = context.getSharedPreferences("dsh_phone_local_ocr", Context.MODE_PRIVATE)
                .getBoolean("enabled", false);
        this.selfCheck = new SelfCheckCoordinator(this, backgroundControl, scheduler,
                () -> Build.VERSION.SDK_INT >= 34,
                () -> !MaskOptions.isPhoneEnabled(context) ? SelfCheckOutcome.UNAVAILABLE
                        : sessionRegistry.anyActive() ? SelfCheckOutcome.BUSY : null,
                () -> {
                    notifyStatusChanged();
                    return Unit.INSTANCE;
                });
    }

    private static PolicySet loadPolicies(String json) {
        if (json == null) {
            return PolicySet.DEFAULT;
        }
        try {
            Serializable parsed = JsonCodec.parse(json);
            return parsed instanceof Map ? new PolicySet((Map<String, Object>) parsed) : PolicySet.DEFAULT;
        } catch (Exception e) {
            return PolicySet.DEFAULT;
        }
    }

    /** The recording run's task ended: its entry closes and its steps are kept for skillDraft. */
    private void settleRecording() {
        GridPosition run = recording;
        if (run == null || tracker.accepts(run)) {
            return;
        }
        recording = null;
        recorder.markCalled(run, true);
        RecordEntry entry;
        synchronized (recorder) {
            entry = (RecordEntry) ((LinkedHashMap) recorder.holder).get(SnapshotKeys.of(run));
        }
        if (entry != null) {
            synchronized (skillEdits.lock) {
                skillEdits.snapshots.put(SnapshotKeys.of(run),
                        new TaskSnapshot(run.taskId, run.generation, new ArrayList(entry.steps), entry.failure == null));
            }
        }
    }

    /** The capsule of a task whose session ended shows it stopped, and goes a moment later. */
    private void endStoppedCapsule() {
        OverlayController overlay = AppSingletons.mainScreen;
        TaskSession shown = overlay != null ? (TaskSession) overlay.dialogTarget.current : null;
        if (shown == null || overlay.stopped) {
            return;
        }
        synchronized (sessionRegistry.lock) {
            if (sessionRegistry.entries.get(shown.sessionId) == shown) {
                return;
            }
        }
        overlay.setStopped(true);
        overlay.refreshUi(true);
        overlay.handler.postDelayed(new ControllerRunnable(overlay, 7), 4000L);
    }

    /** Opens the system's accessibility settings, where the service is turned on. */
    public final Intent a11yIntent() {
        return new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public final boolean isDeviceLocked() {
        KeyguardManager keyguard = context.getSystemService(KeyguardManager.class);
        return keyguard != null && keyguard.isKeyguardLocked();
    }

    /** Switches phone control on or off; off also stops every running task. */
    public final Map<String, Object> setEnabled(boolean enabled) {
        prefs.edit().putBoolean("enabled", enabled).apply();
        if (!enabled) {
            for (TaskSession session : sessionRegistry.all()) {
                sessionRegistry.stop(session, () -> Unit.INSTANCE);
            }
            androidShell.cancelAll();
        }
        notifyStatusChanged();
        return buildStatus();
    }

    public final boolean resumeTask(long taskId) {
        TaskSession session = sessionRegistry.find(taskId);
        return session != null && session.controller.setPaused(taskId, false);
    }

    public final LinkedHashMap<String, Object> buildStatus() {
        LinkedHashMap<String, Object> status = new LinkedHashMap<>();
        status.put("enabled", MaskOptions.isPhoneEnabled(context));
        status.put("connected", PhoneA11yService.instance != null);
        status.put("locked", isDeviceLocked());
        status.put("supported", Build.VERSION.SDK_INT >= 34);
        java.util.ArrayList<Map<String, Object>> tasks = new java.util.ArrayList<>();
        for (TaskSession session : sessionRegistry.all()) {
            TaskSnapshot current = session.controller.current();
            tasks.add(MapFactory.linkedOf(
                    new EventEntry("taskId", current.taskId),
                    new EventEntry("sessionId", session.sessionId),
                    new EventEntry("paused", session.isPaused())));
        }
        status.put("tasks", tasks);
        status.put("policies", policies.toSerializable());
        status.put("background", backgroundControl.status());
        status.put("androidShell", androidShell.status());
        return status;
    }

    /** Builds the status off the main thread and hands it to every status listener. */
    public final void notifyStatusChanged() {
        if (statusListeners.isEmpty()) {
            return;
        }
        scheduler.execute(() -> {
            LinkedHashMap<String, Object> status = buildStatus();
            mainHandler.post(new TaskRunnable2(this, status, 6));
        });
    }

    public final void setLocalOcrEnabled(boolean enabled) {
        localOcrEnabled = enabled;
        notifyStatusChanged();
    }

    public final void notifyBatchChanged() {
        notifyStatusChanged();
    }

    /** Grants this app WRITE_SECURE_SETTINGS through the selected privileged mode. */
    public final Map<String, Object> grantSecureSettings(kotlin.jvm.functions.Function0 check) {
        if (!Boolean.TRUE.equals(check.invoke())) {
            return MapFactory.of(new EventEntry("ok", Boolean.FALSE), new EventEntry("errorCode", "stale"));
        }
        backgroundControl.runPrivileged("pm grant " + context.getPackageName() + " android.permission.WRITE_SECURE_SETTINGS");
        boolean granted = context.checkSelfPermission("android.permission.WRITE_SECURE_SETTINGS") == 0;
        return granted ? MapFactory.of(new EventEntry("ok", Boolean.TRUE))
                : MapFactory.of(new EventEntry("ok", Boolean.FALSE), new EventEntry("errorCode", "privilegeRequired"));
    }

    /** Pairs the background "adb" mode with wireless debugging: the pairing code and port. */
    public final Map<String, Object> pairWithCode(String code, String port) {
        return backgroundControl.adbPair(code, IntParsing.parseDecimal(port));
    }

    /** Whether the app asks to save a finished task as a skill; answers the value now in force. */
    public final Boolean setSkillSavePrompt(boolean enabled) {
        prefs.edit().putBoolean("skillSavePrompt", enabled).apply();
        notifyStatusChanged();
        return enabled;
    }

    /**
     * Ends a task from the app's side: the session running taskId, or without one the session
     * sessionId names. A given generation must be the task's current run. False when nothing
     * matched.
     */
    public final boolean finishTask(Long taskId, String sessionId, String runId, Long generation,
            boolean reopen, String appSession, String host) {
        TaskSession session = null;
        if (taskId != null) {
            session = sessionRegistry.find(taskId);
        } else if (sessionId != null) {
            synchronized (sessionRegistry.lock) {
                session = sessionRegistry.entries.get(sessionId);
            }
        }
        if (session == null) {
            return false;
        }
        TaskSnapshot state = session.controller.current();
        if (generation != null && generation != state.version) {
            return false;
        }
        return sessionRegistry.stop(session, new KeepTicketHandler(session, state, 6));
    }

    /** Reads the screen once through the accessibility service, for the app's settings test. */
    public final Map<String, Object> testScreen() {
        PhoneA11yService service = PhoneA11yService.instance;
        PhoneA11yController reader = service != null ? service.session : null;
        if (reader == null) {
            return MapFactory.of(new EventEntry("ok", Boolean.FALSE), new EventEntry("errorCode", "notConnected"));
        }
        return reader.readScreen();
    }

    /** Writes the task-interruption journal again after a failed write; whether it is stored now. */
    public final Map<String, Object> retryTaskInterruptionStorage() {
        SharedPreferences journal = context.getSharedPreferences("phone_task_journal", Context.MODE_PRIVATE);
        boolean stored = journal.edit().putString("records", journal.getString("records", null)).commit();
        return MapFactory.of(new EventEntry("ok", stored));
    }

    /**
     * Fails the run handle points at, when tracker still accepts it: its session stops and the
     * reason goes to the action log. False when the run had already ended.
     */
    public final boolean failTask(TaskTracker tracker, GridPosition handle, String reason) {
        if (!tracker.accepts(handle)) {
            return false;
        }
        TaskSession session = sessionRegistry.find(handle.taskId);
        if (session == null || session.tracker != tracker) {
            return false;
        }
        TaskSnapshot state = session.controller.current();
        boolean stopped = sessionRegistry.stop(session, new KeepTicketHandler(session, state, 6));
        if (stopped) {
            actionLog.add(new ActionRecord(System.currentTimeMillis(), "task", null, reason, "stopped"));
        }
        return stopped;
    }

    /**
     * The driver a task run acts through on screen: the accessibility controller for the main
     * screen, or one on the background display the task opened its apps on, while the service is
     * connected and tracker still accepts key; null otherwise.
     */
    public final PhoneA11yController driverFor(Screen screen, TaskTracker tracker, GridPosition key) {
        if (!tracker.accepts(key)) {
            return null;
        }
        PhoneA11yService service = PhoneA11yService.instance;
        PhoneA11yController driver = service != null ? service.session : null;
        if (driver == null || !driver.isConnected() || screen == Screen.MAIN) {
            return driver != null && driver.isConnected() ? driver : null;
        }
        Integer display = backgroundControl.taskDisplays.get(key.taskId);
        return display != null ? new PhoneA11yController(service, display) : null;
    }

    public final ZoneId getZoneId() {
        return ZoneId.systemDefault();
    }

    /** A note for the model while Do Not Disturb may hold back the prompts' notifications; else null. */
    public final String getDndHint() {
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        if (notifications != null
                && notifications.getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL) {
            return "勿扰模式已开启：确认和接管提醒的通知可能不会弹出。";
        }
        return null;
    }

    public final AccessibilityState getA11yState() {
        if (PhoneA11yService.instance != null) {
            return AccessibilityState.CONNECTED;
        }
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        ComponentName service = new ComponentName(context, PhoneA11yService.class);
        if (enabled != null) {
            for (String entry : enabled.split(":")) {
                if (service.equals(ComponentName.unflattenFromString(entry))) {
                    return AccessibilityState.ENABLED;
                }
            }
        }
        return AccessibilityState.OFF;
    }

    /**
     * Tells the user, for the task run tracker follows, that phone control must be fixed first
     * (the accessibility service is off or disconnected): a tap opens the accessibility settings.
     */
    public final void showFixNotification(TaskTracker tracker) {
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        if (notifications == null || !notifications.areNotificationsEnabled()) {
            return;
        }
        PendingIntent open = PendingIntent.getActivity(context, 0, a11yIntent(), PendingIntent.FLAG_IMMUTABLE);
        notifications.notify("dsh-phone-fix", (int) tracker.taskId, new Notification.Builder(context, "dsh-phone-confirm")
                .setSmallIcon(R.drawable.ic_stat_owner_prompt)
                .setContentTitle("DSH Go")
                .setContentText(getA11yState() == AccessibilityState.OFF
                        ? "请在无障碍设置中开启 DSH Go，任务才能继续。"
                        : "DSH Go 的无障碍服务未连接，请在无障碍设置中重新开启。")
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }

    /** Whether controller may read the screen through a11y: phone control is on and a11y is the registered controller. */
    public static boolean canServe(PhoneController controller, PhoneA11yController a11y) {
        return MaskOptions.isPhoneEnabled(controller.context) && AppSingletons.storageSettings == a11y;
    }

    /** Grants WRITE_SECURE_SETTINGS for a queued request while its epoch holds, then tells the status listeners. */
    public final void grantPermission(EpochCheck check) {
        grantSecureSettings(check);
        notifyStatusChanged();
    }

    /** The first live task session, or null. */
    private TaskSession liveSession() {
        for (TaskSession session : sessionRegistry.all()) {
            if (!session.tracker.isClosed()) {
                return session;
            }
        }
        return null;
    }

    /**
     * The running task as the live-status notification and the capsule show it: its id, the
     * latest action's summary and app, and whether it is paused; null while no task runs.
     */
    public final LiveTask currentTaskInfo() {
        TaskSession session = liveSession();
        if (session == null) {
            return null;
        }
        ActionRecord latest;
        synchronized (actionLog.entries) {
            latest = actionLog.entries.peekFirst();
        }
        return new LiveTask(session.taskId, latest != null ? latest.summary : null, latest != null ? latest.app : null,
                session.isPaused());
    }

    /** Listens for the screen turning off, once. */
    public final boolean registerScreenOffReceiver() {
        synchronized (this) {
            if (screenOffReceiver != null) {
                return false;
            }
            screenOffReceiver = new CommandReceiver(4, this);
        }
        context.registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        return true;
    }

    @Override
    public final synchronized RuntimeLease acquireLease() {
        if (lease != null || sessionRegistry.anyActive()) {
            return null;
        }
        lease = new RuntimeLease();
        return lease;
    }

    @Override
    public final synchronized void releaseLease(RuntimeLease released) {
        if (lease == released) {
            lease = null;
        }
    }
}
