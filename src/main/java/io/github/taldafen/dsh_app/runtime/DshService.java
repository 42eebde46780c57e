/*
 * Keeps the engine process alive as a foreground service and handles each start intent by its
 * action, using the shared controller from `DshController.gate`. INSTALL puts up an install
 * notification and registers a listener that records progress into `installCode`. STOP ends the
 * current launch, INSTALL_DONE removes that listener and may post a result notification, and
 * PHONE_STOP fails one camera task. START, or an intent with no action, promotes the service to
 * the foreground, registers a default-network callback, logs a policy snapshot and calls
 * `startRuntime`. `onDestroy` undoes the listener, network handle, callback and wake lock, and the
 * return value decides whether the system may recreate the service with a null intent.
 */
package io.github.taldafen.dsh_app.runtime;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import io.github.taldafen.dsh_app.MainActivity;

import unnamed.AndroidApiHelpers;
import unnamed.PhoneController;
import unnamed.Checks;
import unnamed.DefaultNetworkCallback;
import unnamed.DshController;
import unnamed.GridPosition;
import unnamed.InstallState;
import unnamed.KeyValue;
import unnamed.LaunchOptions;
import unnamed.NotifyOutcome;
import unnamed.NumberParser;
import unnamed.Notifications;
import unnamed.NetworkGate;
import unnamed.ResourceStrings;
import unnamed.ServiceRecovery;
import unnamed.TaskSession;
import unnamed.TaskTracker;

/**
 * 前台服务，承载引擎进程的保活。
 *
 * 启动/停止/安装由 Intent 触发。
 */
public final class DshService extends Service {
    /**
     * Actions are compared against `intent.getAction()` in `onStartCommand`; an unknown action
     * reaches `default` and does nothing except possibly stop the service.
     */
    public static final String START = "io.github.taldafen.dsh_app.START";
    public static final String STOP = "io.github.taldafen.dsh_app.STOP";
    // 首次安装/升级。
    public static final String INSTALL = "io.github.taldafen.dsh_app.INSTALL";
    public static final String INSTALL_DONE = "io.github.taldafen.dsh_app.INSTALL_DONE";
    /**
     * The target task arrives as the intent data URI with scheme `dsh-phone-task`, not as an
     * extra.
     */
    public static final String PHONE_STOP = "io.github.taldafen.dsh_app.PHONE_STOP";
    /**
     * If this extra is absent, STOP applies to whatever launch is current; if present, it must
     * equal `controller.launchCount` and be paired with a matching `EXTRA_STOP_OWNER`.
     */
    public static final String EXTRA_STOP_GENERATION = "stopGeneration";
    public static final String EXTRA_STOP_OWNER = "stopOwner";
    /**
     * The install and run phases share this ID, so the running status notification replaces the
     * install progress notification rather than stacking beside it.
     */
    private static final int STATUS_NOTIFICATION_ID = 3080;
    private static final String INSTALL_READY_CHANNEL = "dsh-runtime-ready";
    private static final int INSTALL_READY_NOTIFICATION_ID = 3082;

    /**
     * Static and volatile so other components can read it without binding; set true only after a
     * successful foreground promotion on the launch path, and reset by STOP, INSTALL_DONE and
     * `onDestroy`.
     */
    public static volatile boolean running = false;
    public static volatile String lastStatus;
    public static volatile Integer lastExitCode = null;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 引擎常驻时持有部分 CPU 唤醒锁，告诉系统不要在后台 Doze 时冻结进程。
    public PowerManager.WakeLock wakeLock;
    /**
     * Stays non-null only while registration succeeded; a non-null value is what stops repeated
     * START intents from registering a second callback.
     */
    public DefaultNetworkCallback networkCallback;
    /**
     * The handle is placed in `controller.networkGate` and must be handed back through
     * `releaseNetworkBlock`, either when registration fails or in `onDestroy`.
     */
    public Object networkHandle;
    /**
     * While non-null, the service counts as busy installing; it blocks `stopSelf` and forces
     * `START_NOT_STICKY`.
     */
    public DshController.EventSink installListener;
    public boolean upgrade;
    /**
     * -1 means no progress reported yet; otherwise it holds the last percent or the outcome code
     * from the listener.
     */
    public int installCode = -1;

    public void acquireWakeLock() {
        // Idempotent: a lock that is already held is kept, so repeated INSTALL and START commands
        // never stack acquisitions.
        if (wakeLock != null && wakeLock.isHeld()) return;
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "dsh-app:runtime");
        // With reference counting off, the single `release()` in `onDestroy` frees the lock
        // however many times `acquire` ran.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DshController controller = DshController.gate.get(this);
        String action = intent != null ? intent.getAction() : null;
        // `break command` skips the launch path but still runs the stop-self check and
        // return-value computation below.
        command:
        {
            if (action != null) {
                switch (action) {
                    case INSTALL:
                        synchronized (controller) {
                            // A fresh install discards any recovery options, so the system cannot
                            // recreate the service and relaunch the old runtime during the
                            // install.
                            controller.serviceRecovery.clear();
                        }
                        Notifications.ensureChannels(this);
                        upgrade = intent.getBooleanExtra("upgrade", false);
                        installCode = -1;
                        // 开始新安装时先清除旧的完成通知。
                        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
                                .cancel(INSTALL_READY_NOTIFICATION_ID);
                        Notification installNotification =
                                Notifications.buildInstallNotification(this, upgrade, installCode);
                        // On Android 14 and later, foreground start goes through the helper, which
                        // likely supplies a service type; older releases use the plain
                        // two-argument `startForeground`.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            AndroidApiHelpers.startForegroundDsh(this, installNotification);
                        } else {
                            startForeground(STATUS_NOTIFICATION_ID, installNotification);
                        }
                        acquireWakeLock();
                        if (installListener == null) {
                            // Only progress and result are tracked; status and log events are
                            // deliberately ignored, and the null check keeps a repeated INSTALL
                            // from adding a second listener.
                            installListener = new DshController.EventSink() {
                                @Override public void onStatus(String status) {}
                                @Override public void onLog(String line) {}
                                @Override public void onInstallProgress(int percent) {
                                    installCode = percent;
                                }

                                @Override public void onResult(DshController.RuntimeOutcome outcome) {
                                    installCode = outcome.getCode();
                                }
                            };
                            controller.addListener(installListener);
                        }
                        break command;
                    case START:
                        break;
                    case STOP:
                        // STOP is ignored entirely during installation, including leaving the
                        // foreground notification in place.
                        if (controller.phase != InstallState.INSTALLING) {
                            Integer stopGeneration = null;
                            if (intent.hasExtra(EXTRA_STOP_GENERATION)) {
                                stopGeneration = intent.getIntExtra(EXTRA_STOP_GENERATION, -1);
                            }
                            String stopOwner = intent.getStringExtra(EXTRA_STOP_OWNER);
                            synchronized (controller) {
                                // Example: the caller sent generation 3 with owner "ui", but
                                // `launchCount` is now 4, so the stop is dropped and the newer
                                // launch survives. A STOP without the generation extra skips this
                                // check entirely.
                                int currentGeneration = controller.launchCount;
                                String currentOwner = controller.serviceRecovery.launchOwner;
                                // 调用方若声明目标启动事务，就不能误停后续新启动出来的任务。
                                if (stopGeneration != null &&
                                        (stopGeneration != currentGeneration
                                                || !java.util.Objects.equals(stopOwner, currentOwner))) {
                                    break command;
                                }
                                // The phase is checked again inside the lock, because it may have
                                // changed to INSTALLING since the unlocked check above.
                                if (controller.phase == InstallState.INSTALLING) break command;
                                // Clearing recovery and recording `stoppedLaunch` first ensures a
                                // later sticky recreation cannot restart the launch that was just
                                // stopped.
                                controller.serviceRecovery.clear();
                                controller.stoppedLaunch = controller.launchCount;
                                unnamed.WebEngineLauncher stopRuntime = controller.process;
                                // No process yet: a launch still STARTING is torn down on the
                                // executor off the main thread, while an idle installed state just
                                // returns to INSTALLED. NOT_INSTALLED, ERROR and an already
                                // requested stop are left alone.
                                if (stopRuntime == null) {
                                    if (controller.phase == InstallState.STARTING) {
                                        controller.setPhase(InstallState.STOPPING);
                                        controller.executor.execute(() -> controller.releaseCurrentSession(true));
                                    } else if (!controller.stopRequested
                                            && controller.phase != InstallState.NOT_INSTALLED
                                            && controller.phase != InstallState.ERROR) {
                                        // 没有正在运行的任务时，直接回到已安装状态。
                                        controller.setPhase(InstallState.INSTALLED);
                                    }
                                } else {
                                    controller.setPhase(InstallState.STOPPING);
                                    stopRuntime.requestStop(true);
                                }
                            }
                            // These run after a real stop request, so the foreground notification
                            // disappears even while the process is still shutting down.
                            running = false;
                            stopForeground(STOP_FOREGROUND_REMOVE);
                        }
                        break command;
                    case INSTALL_DONE:
                        // 注销安装进度监听
                        if (installListener != null) {
                            controller.removeListener(installListener);
                            installListener = null;
                        }
                        // The foreground state is kept if a launch began while installing, so the
                        // runtime's notification and process priority remain in effect.
                        if (controller.phase != InstallState.STARTING && controller.phase != InstallState.RUNNING) {
                            running = false;
                            stopForeground(STOP_FOREGROUND_REMOVE);
                        }
                        // A missing "ok" extra is treated as success.
                        boolean ok = intent.getBooleanExtra("ok", true);
                        NotificationManager installManager =
                                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        boolean uiVisible = MainActivity.inForeground;
                        boolean notificationsEnabled = installManager.areNotificationsEnabled();
                        NotifyOutcome installNotice = null;
                        // 界面不在前台且允许通知时，才发安装结果通知。
                        if (!uiVisible && notificationsEnabled) {
                            installNotice = ok ? NotifyOutcome.READY : NotifyOutcome.FAILED;
                        }
                        // The channel is created on each use; recreating an existing channel keeps
                        // the user's settings for it.
                        if (installNotice != null) {
                            NotificationChannel installChannel = new NotificationChannel(
                                    INSTALL_READY_CHANNEL,
                                    ResourceStrings.get(this, 2131624046),
                                    NotificationManager.IMPORTANCE_DEFAULT);
                            installManager.createNotificationChannel(installChannel);
                            // 标题与正文的字符串资源
                            KeyValue<Integer, Integer> installText;
                            if (installNotice == NotifyOutcome.READY) {
                                // Key is the title resource and value the message resource, read
                                // back as `installTitle` and `installMessage` below.
                                installText = new KeyValue<>(2131624050, 2131624049);
                            } else if (installNotice == NotifyOutcome.FAILED) {
                                installText = new KeyValue<>(2131624048, 2131624047);
                            } else {
                                Checks.throwEmpty();
                                return START_NOT_STICKY;
                            }
                            int installTitle = installText.key;
                            int installMessage = installText.value;
                            // The tap opens `MainActivity` with SINGLE_TOP, so an existing top
                            // instance is reused. UPDATE_CURRENT with the same request code
                            // replaces the previous pending intent, and auto-cancel clears the
                            // notice on tap.
                            Notification installReadyNotification = new Notification.Builder(this, INSTALL_READY_CHANNEL)
                                    .setSmallIcon(2131165328)
                                    .setContentTitle(ResourceStrings.get(this, installTitle))
                                    .setContentText(ResourceStrings.get(this, installMessage))
                                    .setContentIntent(PendingIntent.getActivity(this, INSTALL_READY_NOTIFICATION_ID,
                                            new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                                    .setAutoCancel(true)
                                    .build();
                            installManager.notify(INSTALL_READY_NOTIFICATION_ID, installReadyNotification);
                        }
                        break command;
                    case PHONE_STOP:
                        Uri token = intent.getData();
                        // Data with any other scheme is discarded. Example: `dsh-phone-task:42`
                        // gives spec "42" and task 42, while a non-numeric spec yields null and
                        // nothing happens.
                        if (token != null
                                && !java.util.Objects.equals(token.getScheme(), "dsh-phone-task")) token = null;
                        String spec = token != null ? token.getSchemeSpecificPart() : null;
                        Long taskId = spec != null ? NumberParser.toLongOrNull(spec) : null;
                        if (taskId != null) {
                            PhoneController cameraManager = PhoneController.INSTANCE.get(this);
                            long targetTaskId = taskId;
                            // Nothing happens when either lookup fails; the task is failed through
                            // its own session's tracker.
                            TaskSession diagnosticsSession = cameraManager.sessionRegistry.find(targetTaskId);
                            if (diagnosticsSession != null) {
                                TaskTracker diagnosticsTracker = diagnosticsSession.tracker;
                                GridPosition resolvedPosition = diagnosticsTracker.findTask(taskId);
                                if (resolvedPosition != null) {
                                    cameraManager.failTask(diagnosticsTracker, resolvedPosition, "用户在通知里停止");
                                }
                            }
                        }
                        break command;
                    default:
                        break command;
                }
            }

            // A null intent means the system recreated a sticky service, so only recovery options
            // marked recoverable may be used.
            boolean redeliver = intent == null;
            synchronized (controller) {
                // 已有有效停止请求或正在安装/停止时，不把服务重新提升为前台运行。
                if (controller.stopRequested ||
                        controller.phase == InstallState.INSTALLING ||
                        controller.phase == InstallState.STOPPING) break command;

                ServiceRecovery recovery = controller.serviceRecovery;
                LaunchOptions options;
                synchronized (recovery) {
                    // 系统重建服务时只使用可恢复的启动参数。
                    options = redeliver ? null : recovery.pending;
                    // An explicit START prefers the pending options and falls back to `fallback`;
                    // a recreation always uses `fallback`.
                    if (options == null) options = recovery.fallback;
                }
                // With no options, no launch happens; `running` keeps its prior value, so the
                // service may stop itself below.
                if (options == null) {
                    if (redeliver) {
                        controller.log("[dsh-app] service recreation skipped: no recoverable launch options",
                                "system",
                                "[dsh-app] service recreation skipped: no recoverable launch options");
                    }
                    break command;
                }
                // The chosen options' recovery settings are copied into the controller before
                // `startRuntime` reads them.
                controller.recoveryFlag = options.recoveryFlag;
                controller.autoRecover = options.autoRecover;
            }

            Notifications.ensureChannels(this);
            Notification notification = Notifications.buildStatusNotification(this, controller);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                AndroidApiHelpers.startForegroundDsh(this, notification);
            } else {
                startForeground(STATUS_NOTIFICATION_ID, notification);
            }
            // `running` is set only after the foreground promotion, so the final check will not
            // stop a service that is starting the runtime.
            running = true;
            acquireWakeLock();

            // 注册默认网络回调；注册失败时撤销网络句柄。
            if (networkCallback == null) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkGate holder = controller.networkGate;
                Object handle;
                synchronized (holder) {
                    // The new handle replaces the previous one in the gate and clears `blocked`
                    // under the holder's lock, so the callback starts from an unblocked state.
                    handle = new Object();
                    holder.handle = handle;
                    holder.blocked = false;
                }
                networkHandle = handle;
                DefaultNetworkCallback callback = new DefaultNetworkCallback(controller, handle);
                try {
                    cm.registerDefaultNetworkCallback(callback);
                    networkCallback = callback;
                } catch (Throwable ignored) {
                    // On failure the handle is given back and the field cleared, so `onDestroy`
                    // will not release it a second time; `networkCallback` stays null, so the next
                    // START tries again.
                    controller.releaseNetworkBlock(handle);
                    networkHandle = null;
                }
            }

            // 记录一次电池优化 / 数据省流 / 通知开关的快照。
            PowerManager power = (PowerManager) getSystemService(POWER_SERVICE);
            ConnectivityManager policyCm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NotificationManager policyNm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String policyLPrefix;
            try {
                boolean ignoringBattery = power.isIgnoringBatteryOptimizations(getPackageName());
                int bgStatus = policyCm.getRestrictBackgroundStatus();
                String batteryPart = "battery optimization " + (ignoringBattery ? "off" : "on");
                // `RESTRICT_BACKGROUND_STATUS_WHITELISTED` means data saver is on but this app is
                // exempt; any other value logs "unknown".
                String dataSaverPart = "data saver " + (bgStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED ? "off"
                        : bgStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED ? "on"
                        : bgStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED ? "on, app exempt"
                        : "unknown");
                String notificationPart = "notifications " + (policyNm.areNotificationsEnabled() ? "on" : "off");
                policyLPrefix = "[dsh-app] background policy: " + batteryPart + ", " + dataSaverPart + ", " + notificationPart;
            } catch (Throwable ignored) { policyLPrefix = null; }
            // The snapshot is best effort: if any query throws, no policy line is logged and the
            // launch continues.
            if (policyLPrefix != null) controller.log(policyLPrefix, "system", policyLPrefix);

            // Called on every START that reaches this point, so repeated START intents each ask
            // the controller to start the runtime again.
            controller.startRuntime();
        }
        // 既不在前台运行也没有安装任务时，停止服务。
        if (!running && installListener == null) {
            // Only this start ID is stopped, so a command delivered after this one keeps the
            // service alive.
            stopSelf(startId);
        }
        // STICKY only when running outside install, with fallback options, no stop requested, and
        // phase STARTING or RUNNING. Example: RUNNING with fallback set returns STICKY, while
        // STOPPING or a null fallback returns NOT_STICKY.
        return running && installListener == null
                && controller.serviceRecovery.fallback != null
                && !controller.stopRequested
                && java.util.Arrays.asList(InstallState.STARTING, InstallState.RUNNING).contains(controller.phase)
                ? START_STICKY
                : START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // This is cleared first, so readers of the static flag stop seeing a running service
        // before the teardown below.
        running = false;
        // 注销监听，防止控制器持有已销毁 Service 的强引用
        if (installListener != null) {
            DshController.gate.get(this).removeListener(installListener);
            installListener = null;
        }
        // Giving the handle back to the gate comes before unregistering the callback that was
        // built with it.
        if (networkHandle != null) {
            DshController.gate.get(this).releaseNetworkBlock(networkHandle);
            networkHandle = null;
        }
        if (networkCallback != null) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            // Unregistering is best effort; errors here must not prevent the wake lock release and
            // `super.onDestroy()`.
            try { cm.unregisterNetworkCallback(networkCallback); } catch (Throwable ignored) {}
            networkCallback = null;
        }
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
        wakeLock = null;
        super.onDestroy();
    }

    /**
     * Clients cannot bind to this service; it is driven only by start intents.
     */
    @Override public IBinder onBind(Intent intent) { return null; }
}
