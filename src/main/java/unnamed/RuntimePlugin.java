/*
 * Bridges a Flutter app to the DshController runtime through the "dsh/runtime" method channel and
 * the "dsh/runtime/events" event stream. Attaching to an engine issues a fresh ManagedSkillToken,
 * wires both channels and hands the controller a launch-plan callback. Attaching to an activity
 * adds a listener for permission results, which the storage request needs. onMethodCall sends each
 * method name to the controller, to Android settings intents, or to the managed-skill install
 * path. That path validates the request, matches it against the controller's health snapshot and
 * queues it in the watchdog's active and pending slots. Many branches answer the Flutter Result
 * later, from callbacks or executor tasks.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import unnamed.EventChannel;
import unnamed.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import io.github.taldafen.dsh_app.runtime.DshService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* RuntimePlugin: Flutter 引擎内的方法通道壳 */
public final class RuntimePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler,
                                            EventChannel.StreamHandler,
                                            ActivityAware, PluginRegistry.RequestPermissionsResultListener {

    /**
     * Created on engine attach. It is the channel this instance answers as the method call
     * handler.
     */
    public MethodChannel methodChannel;
    /**
     * Obtained from DshController.FACTORY with the application context. Every method branch reads
     * it, so it must be set before any channel traffic, which onAttachedToEngine guarantees.
     */
    private DshController controller;
    /**
     * Application context, used whenever no foreground activity is needed: system services,
     * package info, and starting activities with FLAG_ACTIVITY_NEW_TASK.
     */
    public Context appContext;
    /**
     * The single status listener registered for the event stream. It is kept so that a second
     * onListen or an onCancel can remove exactly this lambda from the controller.
     */
    private Function1<Object, Unit> statusListener;
    /**
     * Null whenever no activity is attached. Callers then either fall back to appContext or report
     * "no_activity".
     */
    private ActivityPluginBinding activityBinding;
    /**
     * At most one storage permission request is outstanding. This Result is answered either by
     * onRequestPermissionsResult or, if a newer request replaces it, by requestStorage itself.
     */
    private MethodChannel.Result pendingPermissionResult;
    /* 当前引擎持有的托管技能令牌；引擎重新挂载时旧令牌失效 */
    private ManagedSkillToken pendingSkill;
    /* 由 controller 在其他线程读取，用 volatile 保证可见 */
    public volatile boolean attached;

    /**
     * A single lambda instance, so the controller keeps a stable reference. Each time it is
     * invoked it reads the current value of the volatile attached flag rather than a captured
     * copy.
     */
    private final Function0<Boolean> controllerListener = () -> attached;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        // Stored before anything else because later branches, including the permission listener,
        // call StorageAccess and system services through it.
        appContext = binding.getApplicationContext();
        controller = DshController.gate.get(binding.getApplicationContext());
        /* 签发 token：旧 token 失效并取消其未完成的请求 */
        ManagedSkillToken token = new ManagedSkillToken();
        // The new token is marked valid before it is published in the health state, so no reader
        // of state.getCurrent() ever sees an invalid current token.
        token.setValid(true);
        HealthState state = controller.getHealthState();
        ManagedSkillToken oldToken;
        // Invalidating the old token, installing the new one and clearing the snapshot happen
        // under the state lock as one step. A concurrent reader therefore sees either the old
        // owner or the new owner with no snapshot, never a mix.
        synchronized (state) {
            oldToken = state.getCurrent();
            if (oldToken != null) oldToken.setValid(false);
            state.setCurrent(token);
            /* 新调用方：旧快照一律销毁。 */
            state.setSnapshot(null);
            state.reset();
        }
        // The watchdog cancel runs after the state lock is released, with a null request id
        // instead of a specific one, so it is not nested inside the HealthState monitor.
        if (oldToken != null) controller.getWatchdog().cancel(oldToken, null);
        // installManagedSkill and cancelManagedSkill use this reference to tell whether a request
        // belongs to the engine that is attached now.
        pendingSkill = token;

        methodChannel = new MethodChannel(binding.getBinaryMessenger(), "dsh/runtime");
        methodChannel.setMethodCallHandler(this);
        final EventChannel eventChannel = new EventChannel(binding.getBinaryMessenger(), "dsh/runtime/events");
        eventChannel.setStreamHandler(this);
        // Set only after both channels have handlers, so controllerListener never reports true
        // while the channels are still unwired.
        attached = true;
        DshController target = controller;
        // The launch plan is set while holding the controller's own monitor, the same lock the
        // install branch holds while it inspects and changes phase.
        synchronized (target) {
            target.setLaunchPlan(controllerListener);
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        // The binding is kept so that later calls can fetch the current Activity and so that
        // onDetachedFromActivity can remove this listener again.
        activityBinding = binding;
        binding.addRequestPermissionsResultListener(this);
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the request code passed to requestPermissions in requestStorage is handled.
        // Returning false lets other listeners handle every other code.
        if (requestCode != 1493) return false;
        if (pendingPermissionResult != null) {
            /* 直接按现状回传 */
            pendingPermissionResult.success(StorageAccess.getStorageStatus(appContext));
        }
        // Cleared whether or not a Result was pending, so a later callback cannot answer the same
        // Result twice.
        pendingPermissionResult = null;
        return true;
    }

    @Override
    public void onDetachedFromActivity() {
        // Also reached from onDetachedFromActivityForConfigChanges. The null check keeps a second
        // detach without a re-attach from failing.
        if (activityBinding != null) {
            activityBinding.removeRequestPermissionsResultListener(this);
        }
        activityBinding = null;
    }
    /**
     * A configuration change reuses the normal attach and detach path, so the listener is removed
     * and then added again on the new binding.
     */
    @Override public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) { onAttachedToActivity(binding); }
    @Override public void onDetachedFromActivityForConfigChanges() { onDetachedFromActivity(); }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Each case must answer the Result exactly once. Cases that hand the Result to a callback
        // do not answer it here.
        switch (call.method) {
            case "getStatus": result.success(controller.buildStatus()); break;
            // Tries three intents in order: the per-app exemption request, the general
            // optimization list, then the app details page. The first one that starts ends the
            // loop, and the reply is whether any of them started.
            case "requestBatteryExempt": {
                Uri packageUri = Uri.parse("package:" + appContext.getPackageName());
                // Uses the foreground activity when there is one. Otherwise startActivitySafely
                // falls back to appContext with FLAG_ACTIVITY_NEW_TASK.
                Activity current = activityBinding != null ? activityBinding.getActivity() : null;
                boolean started = false;
                for (Intent target : Arrays.asList(
                        new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, packageUri),
                        new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS),
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri))) {
                    if (startActivitySafely(current, target)) {
                        started = true;
                        break;
                    }
                }
                result.success(started);
                break;
            }
            case "batteryExempt":
                // Checks only whether this package is currently exempt; nothing is changed.
                PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
                result.success(powerManager.isIgnoringBatteryOptimizations(appContext.getPackageName()));
                break;
            case "networkMetered":
                /* 无网络即空 */
                result.success(isNetworkMetered());
                break;
            case "openVendorSettings": {
                // An unknown or missing "switch" key falls back to BACKGROUND. For example,
                // {"switch": "bogus"} opens the same pages as openBackgroundSettings.
                String switchName = call.argument("switch");
                VendorSettingsType switchType = VendorSettingsType.Companion.fromKey(switchName);
                if (switchType == null) switchType = VendorSettingsType.BACKGROUND;
                result.success(openVendorSettings(switchType));
                break;
            }
            case "openBackgroundSettings": result.success(openVendorSettings(VendorSettingsType.BACKGROUND)); break;
            case "backgroundSettings": {
                // The vendor is normalized from the manufacturer first and from the brand only if
                // that gives null. The same order is used in openVendorSettings, so the reported
                // vendor matches the pages that would be tried, and it may still be null.
                String vendor = VendorDetector.normalize(Build.MANUFACTURER);
                if (vendor == null) vendor = VendorDetector.normalize(Build.BRAND);
                Map<String, Object> settings = new LinkedHashMap<>();
                settings.put("vendor", vendor);
                settings.put("label", appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString());
                result.success(settings);
                break;
            }
            case "storageStatus": result.success(StorageAccess.getStorageStatus(appContext)); break;
            // Answers with the storage status in every successful path, so callers receive the
            // same shape whether access was already granted or was just requested.
            case "requestStorage": {
                /* 已授权直接回传；否则 requestPermissions，结果由 listener 回传 */
                if (StorageAccess.hasStorageAccess(appContext)) {
                    result.success(StorageAccess.getStorageStatus(appContext));
                } else {
                    Activity act = activityBinding != null ? activityBinding.getActivity() : null;
                    // Requesting permissions needs an Activity, so without one the call fails at
                    // once instead of leaving the Result unanswered.
                    if (act == null) {
                        result.error("no_activity", "no foreground activity", null);
                        break;
                    }
                    // A Flutter Result may be answered only once and the field can hold only one.
                    // An older pending request is therefore answered with the current status
                    // before it is replaced by the new one.
                    if (pendingPermissionResult != null) pendingPermissionResult.success(StorageAccess.getStorageStatus(appContext));
                    pendingPermissionResult = result;
                    act.requestPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1493);
                }
                break;
            }
            // Answers false on API levels below R. Otherwise it answers whether the settings page
            // could be started.
            case "openAllFilesAccess":
                /* MANAGE_EXTERNAL_STORAGE 所需的系统设置页（R 以下无此页） */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Uri packageUri = Uri.parse("package:" + appContext.getPackageName());
                    Intent intent = new Intent(
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A null activity makes startActivitySafely launch from appContext, even when
                    // an activity is attached.
                    result.success(startActivitySafely(null, intent));
                } else {
                    result.success(false);
                }
                break;
            case "install": {
                // Fails fast if an install is already in progress, before the foreground service
                // is started again.
                if (controller.getPhase() == InstallState.INSTALLING) {
                    result.error("install_busy", null, null);
                    break;
                }
                /* 启动前台服务承载本次安装 */
                {
                    Intent svc = new Intent(appContext, DshService.class)
                            .setAction("io.github.taldafen.dsh_app.INSTALL");
                    // The "upgrade" extra is true when the current status map has a non-null
                    // "installedVersion" entry.
                    boolean upgrade = controller.buildStatus().get("installedVersion") != null;
                    svc.putExtra("upgrade", upgrade);
                    appContext.startForegroundService(svc);
                }
                final DshController runtime = controller;
                // "dropKept" is true only when the argument is exactly true. A missing or null
                // value means false.
                final boolean dropKept = Boolean.TRUE.equals(call.argument("dropKept"));
                // The single completion path for every outcome of this call. A null error means
                // success; anything else becomes "install_failed" with the throwable's message.
                final Function1<Throwable, Unit> done = error -> (Unit) new ContinuationHandler(this, result, 24).invoke(error);
                // Phase checks and the change to INSTALLING happen under the controller's monitor.
                // Of two racing calls, only one can pass the checks and start runInstall; the
                // other sees INSTALLING and completes at once.
                synchronized (runtime) {
                    if (runtime.getPhase() == InstallState.INSTALLING) {
                        done.invoke(null);
                    } else {
                        boolean verified = false;
                        Throwable failure = null;
                        // An exception from verify() is reported as install_failed and does not
                        // fall through to the install or blocked branches.
                        try {
                            verified = runtime.installInfo().isVersionCurrent();
                        } catch (Throwable e) {
                            failure = e;
                        }
                        if (failure != null) {
                            done.invoke(failure);
                        } else if (verified && runtime.getPhase() != InstallState.ERROR && !runtime.isBusy()) {
                            if (runtime.getPhase() == InstallState.NOT_INSTALLED) {
                                runtime.setPhase(InstallState.INSTALLED);
                            }
                            done.invoke(null);
                        } else if (runtime.getProcess() == null && !runtime.isBusy()
                                && !Arrays.asList(InstallState.STARTING, InstallState.RUNNING, InstallState.STOPPING)
                                        .contains(runtime.getPhase())) {
                            // Marked INSTALLING before the task is submitted, so the phase is
                            // already visible to other callers while runInstall waits on the
                            // executor.
                            runtime.setPhase(InstallState.INSTALLING);
                            runtime.getExecutor().execute(() -> runtime.runInstall(done, dropKept));
                        } else {
                            done.invoke(new RuntimeUpgradeBlockedException("runtime_upgrade_blocked:".concat("running")));
                        }
                    }
                }
                break;
            }
            case "start": {
                // Environment values are turned into strings and null values are dropped. For
                // example, {"A": 1, "B": null} becomes {"A": "1"}. A missing map becomes empty.
                Map<String, Object> rawEnv = call.argument("env");
                Map<String, Object> env = rawEnv != null ? rawEnv : Collections.<String, Object>emptyMap();
                Map<String, String> cleanEnv = new LinkedHashMap<>();
                for (Map.Entry<String, Object> entry : env.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value != null) cleanEnv.put(key, value.toString());
                }
                // phoneStorage is on only when the argument is exactly true. visualReplies is on
                // unless the argument is exactly false, so a missing value enables it.
                boolean phoneStorage = Boolean.TRUE.equals(call.argument("phoneStorage"));
                String mode = call.argument("mode");
                boolean visualReplies = !Boolean.FALSE.equals(call.argument("visualReplies"));
                controller.startEngine(cleanEnv, phoneStorage, mode, visualReplies);
                result.success(null);
                break;
            }
            case "stop":
                controller.stop();
                result.success(null);
                break;
            case "clearFailure":
                controller.clearFailure();
                result.success(null);
                break;
            case "setAutoSafe":
                // Auto-safe is disabled only when "enabled" is exactly false. A missing or
                // non-boolean value enables it.
                controller.setAutoSafe(Boolean.FALSE.equals(call.argument("enabled")) == false);
                result.success(null);
                break;
            case "safePreflight":
                // The Result is answered from the controller's callback, so this case returns
                // without replying.
                controller.safePreflight((error) -> {
                    if (error != null) result.error("preflight_failed", error.getMessage(), null);
                    else result.success(null);
                    return null;
                });
                break;
            case "lastKnownGood":
                // The loaded value is passed to Flutter unchanged, whenever the controller invokes
                // the callback.
                controller.loadLastKnownGood((value) -> { result.success(value); return null; });
                break;
            case "restoreLastKnownGood": {
                final DshController runtime = controller;
                final Function1<Object, Unit> callback = (notice) -> { result.success(notice); return null; };
                // Restoring runs on the controller's executor, and the notice it produces is the
                // reply.
                runtime.getExecutor().execute(() -> runtime.restoreLastKnownGood(callback));
                break;
            }
            case "reset": {
                List<String> requestedKeep = call.argument("keep");
                // Collected into a LinkedHashSet, so duplicate keep entries collapse and
                // first-seen order is kept. A missing list keeps nothing.
                LinkedHashSet<String> keep = SyncGroup.Companion.toLinkedSet(
                        requestedKeep != null ? requestedKeep : Collections.<String>emptyList());
                controller.stopEngine(keep, (error) -> {
                    if (error != null) result.error("reset_failed", error.getMessage(), null);
                    else result.success(null);
                    return null;
                });
                break;
            }
            case "moveAside": {
                List<String> requestedPaths = call.argument("paths");
                final List<String> paths = requestedPaths != null ? requestedPaths : Collections.<String>emptyList();
                final DshController runtime = controller;
                final Function1<Object, Unit> callback = (leftovers) -> { result.success(leftovers); return null; };
                // Runs on the executor. Whatever the controller reports as leftovers is returned
                // as the reply.
                runtime.getExecutor().execute(() -> runtime.moveAside(paths, callback));
                break;
            }
            case "getLogs": {
                Integer lines = call.argument("lines");
                // Defaults to 500 lines when "lines" is missing. The value is not clamped here,
                // unlike getLogSnapshot.
                result.success(controller.recentLogs(lines != null ? lines : 500));
                break;
            }
            case "setDirectEngine":
                // An IllegalStateException from the controller becomes a
                // "launch_method_unavailable" error. Any other exception is not caught here.
                try {
                    controller.setDirectEngine(Boolean.TRUE.equals(call.argument("enabled")));
                    result.success(null);
                } catch (IllegalStateException uninitialized) {
                    result.error("launch_method_unavailable", uninitialized.getMessage(), null);
                }
                break;

            case "setTawcEngine":
                try {
                    controller.setTawcEngine(Boolean.TRUE.equals(call.argument("enabled")));
                    result.success(null);
                } catch (IllegalStateException uninitialized) {
                    result.error("launch_method_unavailable", uninitialized.getMessage(), null);
                }
                break;

            case "setWorkspaceRecovery":
                {
                    // Reads the raw argument map instead of call.argument, so only a real Boolean
                    // is accepted. A value such as the string "true" is rejected as invalid.
                    Object requested = call.arguments() instanceof Map ? ((Map<?, ?>) call.arguments()).get("enabled") : null;
                    Boolean enabled = requested instanceof Boolean ? (Boolean) requested : null;
                    if (enabled == null) {
                        result.error("workspace_recovery_invalid", "enabled must be a boolean", null);
                    } else {
                        controller.refreshAsync(enabled, (status) -> { result.success(status); return null; });
                    }
                    // Returns instead of breaking, which leaves the switch the same way break
                    // would. The Result is answered later by the refresh callback.
                    return;
                }

            case "failureLog":
                {
                    Object lines = Collections.emptyList();
                    // Prefers failure-latest.log when a last failure is recorded, otherwise
                    // failure-normal.log when a main failure is recorded. With neither, the reply
                    // is an empty list.
                    String name = controller.getLastFailure() != null ? "failure-latest.log"
                            : controller.getMainFailure() != null ? "failure-normal.log" : null;
                    if (name != null) {
                        try {
                            lines = FileIo.readLines(new File(controller.getLogDir(), name));
                        } catch (Exception ignored) {
                        }
                    }
                    result.success(lines);
                    break;
                }

            case "publishDiagnostics":
                {
                    String markdown = call.argument("markdown");
                    boolean manual = Boolean.TRUE.equals(call.argument("manual"));
                    Map<String, Object> outcome = null;
                    // Markdown longer than 262,144 characters (256 * 1024), or missing, yields a
                    // null outcome and writes nothing.
                    if (markdown != null && markdown.length() <= 256 * 1024) {
                        Object collectedAt = call.argument("collectedAt");
                        Object sections = call.argument("sections");
                        try {
                            // Diagnostics are written only when the install verifies. The status
                            // record happens after the file exists, so a failed write records
                            // nothing.
                            if (controller.installInfo().isVersionCurrent()) {
                                File file = UploadSupport.writeDiagnostics(controller.installInfo().rootfsDir, markdown, controller.summary(), manual);
                                controller.getLazyStatus().record(collectedAt, sections, manual);
                                outcome = new LinkedHashMap<>();
                                outcome.put("path", file.getAbsolutePath());
                                outcome.put("bytes", file.length());
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    result.success(outcome);
                    break;
                }

            case "getLogSnapshot":
                {
                    Integer lines = call.argument("lines");
                    // The requested count is clamped to 0..2000, with 300 as the default. For
                    // example, 5000 becomes 2000 and -3 becomes 0.
                    int wanted = Math.min(Math.max(lines != null ? lines : 300, 0), 2000);
                    LogQueue logger = controller.getLogger();
                    List<LogEntry> taken;
                    long throughSeq;
                    // The entries are copied and lastSeq is read under the same lock, so
                    // throughSeq matches the last entry in the copy even while logging continues.
                    synchronized (logger.getLock()) {
                        List<LogEntry> all = new ArrayList<>();
                        for (LogEntry entry : logger.getEntries()) all.add(entry);
                        // Takes the newest entries. With 120 entries and 300 wanted, min gives 120
                        // and subList(0, 120) returns all of them. The copy stops the view from
                        // tracking later changes to the list.
                        taken = new ArrayList<>(all.subList(all.size() - Math.min(wanted, all.size()), all.size()));
                        throughSeq = logger.getLastSeq();
                    }
                    List<Object> rendered = new ArrayList<>(taken.size());
                    // Entries are rendered after the lock is released, which keeps the time the
                    // lock is held short.
                    for (LogEntry entry : taken) rendered.add(entry.render());
                    Map<String, Object> snapshot = new LinkedHashMap<>();
                    snapshot.put("entries", rendered);
                    snapshot.put("throughSeq", throughSeq);
                    result.success(snapshot);
                    break;
                }

            case "cancelManagedSkill":
                {
                    Object requested = call.arguments() instanceof Map ? ((Map<?, ?>) call.arguments()).get("requestId") : null;
                    String id = requested instanceof String ? (String) requested : null;
                    // A request id of 1 to 200 characters is cancelled against the current
                    // engine's token only. The reply is null either way.
                    if (id != null && id.length() >= 1 && id.length() <= 200 && pendingSkill != null) {
                        controller.getWatchdog().cancel(pendingSkill, id);
                    }
                    result.success(null);
                    break;
                }

            case "voiceModelLine":
                {
                    // Text and progress are passed on as they arrive, with no type check here.
                    VoiceOverlay.update(appContext, call.argument("text"), call.argument("progress"));
                    result.success(null);
                    break;
                }

            case "installManagedSkill":
                {
                    final ManagedSkillToken token = pendingSkill;
                    // With no token, the stale shape is returned directly: result null, current
                    // false, reason "stale".
                    if (token == null) {
                        Map<String, Object> response = new LinkedHashMap<>();
                        response.put("result", null);
                        response.put("current", false);
                        response.put("reason", "stale");
                        result.success(response);
                        break;
                    }
                    final DshController liveController = controller;
                    // Returns Unit.INSTANCE. Every reply after this point, including later ones
                    // from the watchdog, goes through this function.
                    final Function1<Object, Unit> reply = value -> { result.success(value); return Unit.INSTANCE; };

                    /* 校验请求形状：标识与期望值长度受限，文件数 1..64，单文件 ≤ 512K，总量 ≤ 1M，且必须含 SKILL.md */
                    Object rawArguments = call.arguments();
                    Map<?, ?> raw = rawArguments instanceof Map ? (Map<?, ?>) rawArguments : null;
                    SkillRequest parsed = null;
                    // The labelled block lets any failed check break out and leave parsed null. A
                    // null parsed is later reported as "invalid".
                    parse:
                    {
                        if (raw == null) break parse;
                        Object requestIdValue = raw.get("requestId");
                        String requestId = requestIdValue instanceof String ? (String) requestIdValue : null;
                        if (requestId == null) break parse;
                        Object rootValue = raw.get("expectedRoot");
                        String expectedRoot = rootValue instanceof String ? (String) rootValue : null;
                        if (expectedRoot == null) break parse;
                        Object tokenValue = raw.get("expectedToken");
                        String expectedToken = tokenValue instanceof String ? (String) tokenValue : null;
                        if (expectedToken == null) break parse;
                        Object generationValue = raw.get("expectedGeneration");
                        long generation;
                        // The standard codec delivers a Dart int as Integer or Long depending on
                        // its size, so both are accepted. Any other type, such as a Double, is
                        // invalid.
                        if (generationValue instanceof Integer) {
                            generation = ((Number) generationValue).intValue();
                        } else if (generationValue instanceof Long) {
                            generation = ((Number) generationValue).longValue();
                        } else {
                            break parse;
                        }
                        Object nameValue = raw.get("name");
                        String name = nameValue instanceof String ? (String) nameValue : null;
                        if (name == null) break parse;
                        Object filesValue = raw.get("files");
                        Map<?, ?> files = filesValue instanceof Map ? (Map<?, ?>) filesValue : null;
                        // Bounds: requestId 1..200 characters, expectedRoot and expectedToken
                        // 1..4096, generation at least 1, and a name from
                        // SkillRequest.ALLOWED_NAMES.
                        if (files == null || requestId.length() == 0 || requestId.length() > 200
                                || expectedRoot.length() == 0 || expectedRoot.length() > 4096
                                || expectedToken.length() == 0 || expectedToken.length() > 4096
                                || generation < 1L || !SkillRequest.ALLOWED_NAMES.contains(name)) {
                            break parse;
                        }
                        int fileCount = files.size();
                        if (fileCount < 1 || fileCount > 64) break parse;
                        LinkedHashMap<String, String> contents = new LinkedHashMap<>();
                        int totalLength = 0;
                        for (Map.Entry<?, ?> entry : files.entrySet()) {
                            Object key = entry.getKey();
                            Object value = entry.getValue();
                            // Each key must be a String of at most 512 characters that passes the
                            // SkillRequest.PATH_PATTERN call, and each value must be a String.
                            if (!(key instanceof String)
                                    || ((String) key).length() > 512
                                    || !SkillRequest.PATH_PATTERN.matches((CharSequence) key)
                                    || !(value instanceof String)) {
                                break parse;
                            }
                            String text = (String) value;
                            // Limits are counted in UTF-16 chars, not bytes. Three files of
                            // 400,000 chars each pass one by one, but the running total reaches
                            // 1,200,000 on the third and makes the request invalid.
                            if (text.length() > 524288) break parse;
                            totalLength += text.length();
                            if (totalLength > 1048576) break parse;
                            contents.put((String) key, text);
                        }
                        // A file map that passes every other check is still rejected without a
                        // top-level "SKILL.md" key.
                        if (!contents.containsKey("SKILL.md")) break parse;
                        parsed = new SkillRequest(requestId, expectedRoot, expectedToken, generation, name, contents);
                    }

                    InstallSnapshot matched = null;
                    if (parsed != null) {
                        HealthState state = liveController.getHealthState();
                        matched = state.getSnapshot();
                        // The snapshot must belong to this exact token (a reference comparison),
                        // the token must still be valid, and both the expected token string and
                        // the generation must match. Otherwise the request is stale.
                        if (matched == null || matched.getOwner() != token || !token.getValid()
                                || !matched.getToken().equals(parsed.getExpectedToken())
                                || matched.getGeneration() != parsed.getGeneration()) {
                            matched = null;
                        }
                    }
                    if (parsed == null || matched == null) {
                        Map<String, Object> response = new LinkedHashMap<>();
                        response.put("result", null);
                        response.put("current", false);
                        response.put("reason", parsed == null ? "invalid" : "stale");
                        reply.invoke(response);
                        break;
                    }
                    final InstallSnapshot snap = matched;
                    final SkillWatchdog watchdog = liveController.getWatchdog();
                    File root = liveController.installInfo().rootfsDir;
                    final InstallTask task = new InstallTask(
                            token, parsed, root,
                            new ApprovalSink() {
                                @Override
                                public void approval(int version, long contentLength,
                                        Function1<? super Boolean, Unit> decide) {
                                    SkillApproval.submit(liveController, snap, version, contentLength, decide);
                                }
                            },
                            reply);
                    // A task whose handle is not ready is settled as "stale" through the watchdog
                    // instead of being queued.
                    if (!task.getHandle().isReady()) {
                        watchdog.finish(task, new SkillWatchdog.Settle("stale"));
                        break;
                    }
                    boolean duplicate = false;
                    InstallTask replaced = null;
                    boolean kick = false;
                    // The watchdog has one active slot and one pending slot. Under its lock,
                    // duplicates are detected, then the task either becomes active or replaces the
                    // pending task.
                    synchronized (watchdog.getLock()) {
                        List<InstallTask> queued = new ArrayList<>();
                        if (watchdog.getActive() != null) queued.add(watchdog.getActive());
                        if (watchdog.getPending() != null) queued.add(watchdog.getPending());
                        for (InstallTask candidate : queued) {
                            // A duplicate is a task with the same token (by reference) and the
                            // same requestId, in either slot. The same id from a different
                            // engine's token is not a duplicate.
                            if (candidate.getToken() == token
                                    && candidate.getRequest().getRequestId().equals(parsed.getRequestId())) {
                                duplicate = true;
                                break;
                            }
                        }
                        if (!duplicate) {
                            if (watchdog.getActive() == null) {
                                watchdog.setActive(task);
                                kick = true;
                            } else {
                                replaced = watchdog.getPending();
                                watchdog.setPending(task);
                                // The replaced task's handle is flagged cancelled while still
                                // under the lock. The active task is never touched here.
                                if (replaced != null && replaced.getHandle() != null) {
                                    replaced.getHandle().setCancelled(true);
                                }
                            }
                        }
                    }
                    // Settling happens outside the watchdog lock.
                    if (duplicate) {
                        watchdog.finish(task, new SkillWatchdog.Settle("duplicate"));
                    } else {
                        if (replaced != null) {
                            /* 被顶替者仅在被顶替时结算，绝不影响活跃任务 */
                            watchdog.finish(replaced, new SkillWatchdog.Settle("cancelled"));
                        }
                        if (kick) {
                            // Only a task that became active is dispatched. A task placed in the
                            // pending slot waits for the watchdog to pick it up.
                            watchdog.getDispatcher().invoke((Function0<Unit>) () -> {
                                watchdog.act(task);
                                return Unit.INSTANCE;
                            });
                        }
                    }
                    break;
                }

            default:
                // Unknown method names answer notImplemented, which Flutter reports as a
                // MissingPluginException.
                result.notImplemented();
                break;
        }
    }

    /**
     * The result is boxed: null means no active network or any failure while querying, otherwise
     * whether the active network is metered.
     */
    private Boolean isNetworkMetered() {
        try {
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetwork() == null) return null;
            return cm.isActiveNetworkMetered();
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        // Removing the earlier lambda first keeps a repeated onListen from leaving two listeners
        // forwarding to the stream.
        if (statusListener != null) controller.removeListener(statusListener);
        // Controller updates are forwarded as they are. Only the first event is wrapped here as
        // {"type": "status", "status": ...}.
        statusListener = status -> { events.success(status); return null; };
        controller.addListener(statusListener);
        Map<String, Object> initial = new LinkedHashMap<>();
        initial.put("type", "status");
        initial.put("status", controller.buildStatus());
        // Sends the current status right after subscribing, so the listener does not have to wait
        // for the next change.
        events.success(initial);
    }

    @Override
    public void onCancel(Object arguments) {
        // Clears the field after removal, so a later onListen does not try to remove a listener
        // that is already gone.
        if (statusListener != null) controller.removeListener(statusListener);
        statusListener = null;
    }

    /* 有前台 activity 时从其启动，否则以新任务从应用上下文启动；返回是否成功启动 */
    private boolean startActivitySafely(Activity activity, Intent intent) {
        // Any Throwable, for example when no activity matches the intent, is reported as false
        // instead of being thrown back into the channel handler.
        try {
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                // Starting from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, which is
                // added here.
                appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /* 依次尝试厂商设置页，全部失败时退回应用详情页；返回 "vendor"、"details" 或 null */
    private String openVendorSettings(VendorSettingsType switchType) {
        PackageManager pm = appContext.getPackageManager();
        String packageName = appContext.getPackageName();
        Activity activity = activityBinding != null ? activityBinding.getActivity() : null;
        String vendor = VendorDetector.normalize(Build.MANUFACTURER);
        if (vendor == null) vendor = VendorDetector.normalize(Build.BRAND);
        // Manufacturers without a matching case, and switch types with no entry for that
        // manufacturer, keep the empty list and go straight to the app details page.
        List<VendorIntentTarget> options = Collections.emptyList();
        if (vendor != null) {
            switch (vendor) {
                case "huawei":
                    if (switchType == VendorSettingsType.BACKGROUND) {
                        options = Arrays.asList(
                                new VendorIntentTarget(28, "com.huawei.systemmanager",
                                        "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity", null),
                                new VendorIntentTarget(28, "com.huawei.systemmanager",
                                        "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity", null),
                                new VendorIntentTarget(28, "com.huawei.systemmanager",
                                        "com.huawei.systemmanager.optimize.process.ProtectActivity", null));
                    }
                    break;
                case "xiaomi":
                    switch (switchType) {
                        case BACKGROUND:
                            options = Collections.singletonList(new VendorIntentTarget(4, "com.miui.powerkeeper",
                                    "com.miui.powerkeeper.ui.HiddenAppsConfigActivity", "package_name"));
                            break;
                        case AUTOSTART:
                            options = Collections.singletonList(new VendorIntentTarget(28, "com.miui.securitycenter",
                                    "com.miui.permcenter.autostart.AutoStartManagementActivity", null));
                            break;
                        case POPUP:
                            options = Arrays.asList(
                                    new VendorIntentTarget(20, "com.miui.securitycenter",
                                            "com.miui.permcenter.permissions.PermissionsEditorActivity", "extra_pkgname"),
                                    new VendorIntentTarget(20, "com.miui.securitycenter",
                                            "com.miui.permcenter.permissions.AppPermissionsEditorActivity", "extra_pkgname"));
                            break;
                    }
                    break;
                case "vivo":
                    switch (switchType) {
                        case BACKGROUND:
                            options = Arrays.asList(
                                    new VendorIntentTarget(28, "com.vivo.abe",
                                            "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity", null),
                                    new VendorIntentTarget(28, "com.iqoo.powersaving",
                                            "com.iqoo.powersaving.PowerSavingManagerActivity", null));
                            break;
                        case AUTOSTART:
                            options = Arrays.asList(
                                    new VendorIntentTarget(28, "com.vivo.permissionmanager",
                                            "com.vivo.permissionmanager.activity.BgStartUpManagerActivity", null),
                                    new VendorIntentTarget(28, "com.iqoo.secure",
                                            "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager", null),
                                    new VendorIntentTarget(28, "com.iqoo.secure",
                                            "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity", null));
                            break;
                        case POPUP:
                            options = Arrays.asList(
                                    new VendorIntentTarget(20, "com.vivo.permissionmanager",
                                            "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity", "packagename"),
                                    new VendorIntentTarget(18, "com.vivo.permissionmanager", null, "packagename"),
                                    new VendorIntentTarget(28, "com.vivo.permissionmanager",
                                            "com.vivo.permissionmanager.activity.PurviewTabActivity", null));
                            break;
                    }
                    break;
                case "honor":
                    if (switchType == VendorSettingsType.BACKGROUND) {
                        options = Arrays.asList(
                                new VendorIntentTarget(28, "com.hihonor.systemmanager",
                                        "com.hihonor.systemmanager.startupmgr.ui.StartupNormalAppListActivity", null),
                                new VendorIntentTarget(28, "com.huawei.systemmanager",
                                        "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity", null));
                    }
                    break;
                default:
                    break;
            }
        }
        // Options are tried in list order, and the first one that resolves, is exported and starts
        // wins.
        for (VendorIntentTarget option : options) {
            String className = option.getClassName();
            String targetPackage = option.getPackageName();
            Intent vendorIntent;
            // An option with a class name is addressed by explicit component. Without one it is
            // addressed by action and package, and it is skipped when it also has no action.
            if (className != null) {
                vendorIntent = new Intent().setComponent(new ComponentName(targetPackage, className));
            } else {
                String action = option.getAction();
                if (action == null) continue;
                vendorIntent = new Intent(action).setPackage(targetPackage);
            }
            String packageExtra = option.getPackageExtra();
            if (packageExtra != null) {
                vendorIntent.putExtra(packageExtra, packageName);
            }
            String labelExtra = option.getLabelExtra();
            if (labelExtra != null) {
                vendorIntent.putExtra(labelExtra, appContext.getApplicationInfo().loadLabel(pm).toString());
            }
            ActivityInfo info = null;
            try {
                info = vendorIntent.resolveActivityInfo(pm, 0);
            } catch (Throwable ignored) {
            }
            // Unresolved or unexported activities are skipped, because starting them would fail or
            // throw.
            if (info == null || !info.exported) continue;
            // For action-based options, the intent is pinned to the resolved activity so the same
            // component that passed the exported check is the one launched.
            if (className == null) vendorIntent.setClassName(info.packageName, info.name);
            if (startActivitySafely(activity, vendorIntent)) {
                return "vendor";
            }
        }
        // Reached only when every vendor option failed or none applied.
        Intent detail = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + packageName));
        return startActivitySafely(activity, detail) ? "details" : null;
    }
}
