/*
 * Runs one of twenty unrelated deferred jobs chosen by kind, reading its inputs from four untyped
 * slots that each branch casts to the types it needs. Several branches do work on the current
 * thread and then post a follow-up to a main handler: case 9 posts a kind 10 instance of this same
 * class, case 8 posts a PostCompletion, case 11 a MapDelivery and case 12 an ErrorDelivery. Other
 * branches change shared controller state, such as the overlay fields in case 4 or the countdown
 * in case 5. Anything thrown leaves run() unchanged through sneakyThrow.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.cloudwebrtc.webrtc.utils.AnyThreadResult;
import com.cloudwebrtc.webrtc.utils.AnyThreadSink;

import io.github.taldafen.dsh_app.shortcuts.EntryActivity;
import io.github.taldafen.dsh_app.update.privileged.SelfUpdateInstallerService;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * All four slots and kind are final and run() only reads them. An instance keeps strong references
 * to whatever objects it carries for as long as it is held or queued.
 */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 19 have their own branches. Any other value,
     * negatives included, falls to the default branch, which expects the slots of an HTTP-error
     * WebView callback.
     */
    public final int kind;

    /**
     * The parameter order differs from the field order, with kind last. Slots are unchecked
     * Object, so a wrong type for the given kind only shows up as a ClassCastException when run()
     * reaches that branch.
     */
    public DispatchRunnable2(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Receiver for the chosen branch. Its required type depends on kind, for example
     * OverlayController for 4, PendingCounter for 5 and WebViewClientHandler for 17 and up.
     */
    public final Object target;
    /**
     * arg1 to arg3 are positional payloads whose types also depend on kind. Nothing checks them
     * before the branch casts them.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    @Override
    public final void run() {
        // Every branch runs inside this try, so any throwable, checked or not, leaves run()
        // through sneakyThrow as the same object rather than wrapped in another exception.
        try {
            switch (this.kind) {
                case 0:
                    AnyThreadResult.deliverError((AnyThreadResult) this.target, (String) this.arg1, (String) this.arg2, this.arg3);
                    return;
                case 1:
                    AnyThreadSink.deliverError((AnyThreadSink) this.target, (String) this.arg1, (String) this.arg2, this.arg3);
                    return;
                // Cases 2 and 3 pass a capture outcome from the wrapper to its inner camera
                // callback with the original session and request, so the inner callback sees
                // exactly what the wrapper received.
                case 2:
                    ((CameraCallbackWrapper) this.target).callback.onCaptureCompleted(
                            (CameraCaptureSession) this.arg1, (CaptureRequest) this.arg2, (TotalCaptureResult) this.arg3);
                    return;
                case 3:
                    ((CameraCallbackWrapper) this.target).callback.onCaptureFailed(
                            (CameraCaptureSession) this.arg1, (CaptureRequest) this.arg2, (CaptureFailure) this.arg3);
                    return;
                // Shuts down an overlay interaction in a fixed order: clear the captured confirm
                // prompt, settle a still-pending confirmation with STOP, settle a pending lookup
                // with STOP, then reset paused, tracking and input. The order matters because the
                // second step only runs once confirmRequest is null.
                case 4: {
                    OverlayController overlayController = (OverlayController) this.target;
                    PhonePromptRequest promptRequest = (PhonePromptRequest) this.arg1;
                    RequestContext pendingConfirm = (RequestContext) this.arg2;
                    RequestContext pendingLookup = (RequestContext) this.arg3;
                    // Identity comparison, so only the prompt captured when this runnable was
                    // built is cleared. A newer prompt set since then is left alone, and a null
                    // captured prompt never matches.
                    if (overlayController.pendingRequest == promptRequest && promptRequest != null) {
                        overlayController.pendingRequest = null;
                        overlayController.cancelConfirm();
                    }
                    // A null captured confirmation can still match a null field. In that case
                    // nothing is completed, but cancelConfirm still runs.
                    if (overlayController.pendingRequest == null && overlayController.pendingConfirm == pendingConfirm) {
                        if (pendingConfirm != null) {
                            pendingConfirm.complete(PermissionChoice.STOP);
                        }
                        overlayController.cancelConfirm();
                    }
                    // Same identity rule for the lookup. When both are null, only cancelHandoff
                    // runs.
                    if (overlayController.pendingPrompt == pendingLookup) {
                        if (pendingLookup != null) {
                            pendingLookup.complete(PromptResult.STOP);
                        }
                        overlayController.cancelHandoff();
                    }
                    // These resets always run, whether or not any of the checks above matched.
                    overlayController.paused = false;
                    overlayController.stopTracking();
                    overlayController.clearInput();
                    // While pending text remains, the controller is shown as stopped and a
                    // ControllerRunnable of kind 7 is posted on its handler with a 4000 ms delay.
                    // Without pending text the branch simply ends.
                    if (overlayController.pendingText != null) {
                        overlayController.setStopped(true);
                        overlayController.refreshUi(true);
                        overlayController.handler.postDelayed(new ControllerRunnable(overlayController, 7), 4000L);
                        return;
                    }
                    return;
                }
                // Countdown shared by several runnables. Each run decrements remaining, and only
                // the run that reaches exactly 0 removes the capsule's root frame and, when
                // present, the floating ball overlay. Example: remaining 2 gives 1 and no action
                // on the first run, then 0 and removal on the second. A third run would give -1
                // and remove nothing. The capsule must be non-null at 0, while the ball may be
                // null.
                case 5: {
                    PendingCounter pendingCubeCounterNullable = (PendingCounter) this.target;
                    FloatingBallController floatingBallControllerNullable = (FloatingBallController) this.arg3;
                    CapsuleOverlay capsuleOverlayNullable = (CapsuleOverlay) this.arg2;
                    OverlayController overlayControllerNullable = (OverlayController) this.arg1;
                    int i3 = pendingCubeCounterNullable.remaining - 1;
                    pendingCubeCounterNullable.remaining = i3;
                    if (i3 == 0) {
                        overlayControllerNullable.removeOverlay(capsuleOverlayNullable.rootFrame);
                        if (floatingBallControllerNullable != null) {
                            floatingBallControllerNullable.removeOverlay();
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Cases 6 and 7 pass the three slots to the holder's result.error in slot order.
                case 6:
                    ((ResultHolder) this.target).result.error(
                            (String) this.arg1, (String) this.arg2, this.arg3);
                    return;
                case 7:
                    ((ResultHolder) this.target).result.error(
                            (String) this.arg1, (String) this.arg2, this.arg3);
                    return;
                // Calls the provider here and records either its value or the thrown Exception in
                // separate Completion boxes. It then posts a PostCompletion of kind 5 to the
                // plugin's main handler, which receives both boxes. A Throwable that is not an
                // Exception escapes instead, and nothing is posted.
                case 8: {
                    Function0 valueProvider = (Function0) this.target;
                    FileSelectorPlugin fileSelectorPlugin = (FileSelectorPlugin) this.arg1;
                    FrameBuffer methodResult = (FrameBuffer) this.arg2;
                    MethodResult methodResult2 = (MethodResult) this.arg3;
                    Completion kResult = new Completion();
                    Completion kError = new Completion();
                    try {
                        kResult.value = valueProvider.invoke();
                    } catch (Exception exception) {
                        kError.value = exception;
                    }
                    fileSelectorPlugin.mainHandler.post(new PostCompletion(fileSelectorPlugin, methodResult, methodResult2, kError, kResult, 5));
                    return;
                }
                // Handles a channel call for the skill draft handler. A skillDraft call whose
                // action is check_save is answered here through reply. Every other call goes to
                // skillDraftHandler.handle, and the resulting map is posted back as a kind 10
                // instance that first checks the owner.
                case 9: {
                    MethodCall methodCall = (MethodCall) this.target;
                    PhoneChannelHandler handler = (PhoneChannelHandler) this.arg1;
                    EditOwner owner = (EditOwner) this.arg2;
                    ReplySink sink = (ReplySink) this.arg3;
                    if (methodCall.method.equals("skillDraft")) {
                        Object callArguments = methodCall.arguments;
                        Map argumentsMap = callArguments instanceof Map ? (Map) callArguments : null;
                        // Checks.areEqual also receives null when arguments is missing or not a
                        // Map. That case is unequal to check_save, so such calls take the general
                        // path below.
                        if (Checks.areEqual(argumentsMap != null ? argumentsMap.get("action") : null, "check_save")) {
                            PhoneController control = handler.control;
                            // control must be set before calls arrive. If it is still null,
                            // throwNotInitialized is called with the field name.
                            if (control == null) {
                                Checks.throwNotInitialized("control");
                                throw null;
                            }
                            SkillDraftHandler skillDraftHandler = control.skillDraftHandler;
                            Object arg = methodCall.arguments;
                            ReplyFunction reply = new ReplyFunction(handler, owner, sink);
                            Map checkSaveArgumentsMapNullable = arg instanceof Map ? (Map) arg : null;
                            // The key set must equal exactly these five names. One extra or
                            // missing key gives the invalid reply, even when every value present
                            // is well formed.
                            if (checkSaveArgumentsMapNullable != null
                                    && Checks.areEqual(checkSaveArgumentsMapNullable.keySet(), ByteArrayFormatter.setOf(new String[]{"action", "taskId", "draftId", "name", "bundleRevision"}))
                                    && Checks.areEqual(checkSaveArgumentsMapNullable.get("action"), "check_save")) {
                                // All four inputs must parse. taskId must be a positive long,
                                // draftId comes from extractDraftId, name must be a String
                                // matching PHONE_TASK_ID_PATTERN, and bundleRevision must be a
                                // String matching DRAFT_ID_PATTERN. Any failure leaves a null and
                                // produces the invalid reply.
                                Long taskId = SkillDraftHandler.toPositiveLong(checkSaveArgumentsMapNullable.get("taskId"));
                                String draftId = SkillDraftHandler.extractDraftId(checkSaveArgumentsMapNullable);
                                Object nameValue = checkSaveArgumentsMapNullable.get("name");
                                String requestedPhoneTaskId = nameValue instanceof String ? (String) nameValue : null;
                                if (requestedPhoneTaskId == null || !SkillDraftHandler.PHONE_TASK_ID_PATTERN.matches(requestedPhoneTaskId)) {
                                    requestedPhoneTaskId = null;
                                }
                                Object requestedBundleRevision = checkSaveArgumentsMapNullable.get("bundleRevision");
                                String revision = requestedBundleRevision instanceof String ? (String) requestedBundleRevision : null;
                                String bundleCacheKey = revision == null || !SkillDraftHandler.DRAFT_ID_PATTERN.matches(revision) ? null : revision;
                                if (taskId != null && draftId != null && requestedPhoneTaskId != null && bundleCacheKey != null) {
                                    SkillEditCache skillDraftStore = skillDraftHandler.store;
                                    long taskIdNotNull = taskId;
                                    CacheResult preCheck;
                                    // Locks the store so that the owner check, activateSkill and
                                    // the session and pending-edit lookups all see one state. Only
                                    // the current owner reaches activateSkill; a non-owner changes
                                    // nothing.
                                    synchronized (skillDraftStore) {
                                        if (!skillDraftStore.matchesOwner(owner)) {
                                            preCheck = SkillEditCache.staleResult();
                                        } else {
                                            skillDraftStore.activateSkill();
                                            if (skillDraftStore.sessions.get(draftId) != null) {
                                                preCheck = SkillEditCache.staleResult();
                                            } else {
                                                PendingEdit pendingEdit2 = skillDraftStore.pendingEdit;
                                                if (pendingEdit2 != null && (pendingEdit2.draftId.equals(draftId)
                                                        && pendingEdit2.snapshot.taskId == taskIdNotNull ? pendingEdit2 : null) != null) {
                                                    preCheck = SkillEditCache.staleResult();
                                                } else {
                                                    preCheck = SkillEditCache.staleResult();
                                                }
                                            }
                                        }
                                    }
                                    // This path answers directly through reply and does not post a
                                    // kind 10 runnable the way the general path does.
                                    reply.invoke(SkillDraftHandler.toResponseMap(preCheck.value));
                                    return;
                                }
                                reply.invoke(ErrorResponses.of("invalid"));
                                return;
                            }
                            EncodingSpec draftIdPattern = SkillDraftHandler.DRAFT_ID_PATTERN;
                            // Reached when the arguments fail the exact-key or action check. The
                            // reply is the same invalid map used for bad values.
                            reply.invoke(ErrorResponses.of("invalid"));
                            return;
                        }
                    }
                    Map map;
                    try {
                        PhoneController control = handler.control;
                        if (control == null) {
                            Checks.throwNotInitialized("control");
                            throw null;
                        }
                        // An Exception from handle becomes an io error map, so the general path
                        // still posts a reply. Throwables that are not Exceptions escape instead.
                        map = control.skillDraftHandler.handle(owner, methodCall.method, methodCall.arguments);
                    } catch (Exception exception) {
                        EncodingSpec draftIdPattern = SkillDraftHandler.DRAFT_ID_PATTERN;
                        map = ErrorResponses.of("io");
                    }
                    // The slots are ordered handler, owner, sink, map, which is the order case 10
                    // reads them.
                    handler.mainHandler.post(new DispatchRunnable2(handler, owner, sink, map, 10));
                    return;
                }
                // Identity check against handler.snapshot. A map computed for an owner that has
                // since been replaced reaches the sink only as a stale error, never as that map.
                case 10: {
                    PhoneChannelHandler handler = (PhoneChannelHandler) this.target;
                    EditOwner owner1 = (EditOwner) this.arg1;
                    ReplySink sink = (ReplySink) this.arg2;
                    Map map = (Map) this.arg3;
                    if (handler.snapshot == owner1) {
                        sink.success(map);
                        return;
                    }
                    EncodingSpec draftIdPattern = SkillDraftHandler.DRAFT_ID_PATTERN;
                    sink.success(ErrorResponses.of("stale"));
                    return;
                }
                // Requests a pinned shortcut built from encoded image bytes and always answers
                // with a map holding supported and requested. No manager, or pinning not
                // supported, gives false and false. Undecodable bytes or any Exception gives true
                // and false. Otherwise requested is whatever requestPinShortcut returns. The map
                // is posted to the pinner's main handler through a MapDelivery of kind 3.
                case 11: {
                    PinnedChannelHandler shortcutPinner = (PinnedChannelHandler) this.target;
                    String label = (String) this.arg1;
                    byte[] iconBytes = (byte[]) this.arg2;
                    ReplySink sink = (ReplySink) this.arg3;
                    Context contextNotNull = shortcutPinner.context;
                    if (contextNotNull == null) {
                        Checks.throwNotInitialized("context");
                        throw null;
                    }
                    ShortcutManager shortcutManager = contextNotNull.getSystemService(ShortcutManager.class);
                    Map result;
                    if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported()) {
                        try {
                            // decodeByteArray returns null for bytes it cannot decode. A null
                            // iconBytes throws on .length here, and the catch below turns that
                            // into true and false.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
                            if (bitmap == null) {
                                KeyValuePair[] pairs = new KeyValuePair[2];
                                pairs[0] = new KeyValuePair("supported", Boolean.TRUE);
                                pairs[1] = new KeyValuePair("requested", Boolean.FALSE);
                                result = MapUtils.mapOf(pairs);
                            } else {
                                Context contextNotNull2 = shortcutPinner.context;
                                if (contextNotNull2 == null) {
                                    Checks.throwNotInitialized("context");
                                    throw null;
                                }
                                // The id includes the current time in milliseconds, so requests
                                // made in different milliseconds get different shortcut ids.
                                String shortcutId = "picture:" + System.currentTimeMillis();
                                ShortcutInfo.Builder icon = new ShortcutInfo.Builder(contextNotNull2, shortcutId).setShortLabel(label)
                                        .setLongLabel(label).setIcon(Icon.createWithAdaptiveBitmap(bitmap));
                                int shortcutTag = EntryActivity.shortcutTag;
                                Context contextNotNull3 = shortcutPinner.context;
                                if (contextNotNull3 == null) {
                                    Checks.throwNotInitialized("context");
                                    throw null;
                                }
                                ShortcutInfo shortcutInfo = icon.setIntent(ChatIntents.entryIntent(contextNotNull3)).build();
                                Context contextNotNull4 = shortcutPinner.context;
                                if (contextNotNull4 == null) {
                                    Checks.throwNotInitialized("context");
                                    throw null;
                                }
                                Intent intent = new Intent("io.github.taldafen.dsh_app.action.PICTURE_SHORTCUT_PINNED");
                                Context contextNotNull5 = shortcutPinner.context;
                                if (contextNotNull5 == null) {
                                    Checks.throwNotInitialized("context");
                                    throw null;
                                }
                                KeyValuePair[] pairs = new KeyValuePair[2];
                                // The broadcast is limited to this app's package. Because the
                                // request code and intent are fixed, every call refers to the same
                                // PendingIntent identity.
                                PendingIntent callback = PendingIntent.getBroadcast(contextNotNull4, 20553,
                                        intent.setPackage(contextNotNull5.getPackageName()), 201326592);
                                pairs[0] = new KeyValuePair("supported", Boolean.TRUE);
                                pairs[1] = new KeyValuePair("requested",
                                        Boolean.valueOf(shortcutManager.requestPinShortcut(shortcutInfo, callback.getIntentSender())));
                                result = MapUtils.mapOf(pairs);
                            }
                        } catch (Exception exception) {
                            KeyValuePair[] pairs = new KeyValuePair[2];
                            pairs[0] = new KeyValuePair("supported", Boolean.TRUE);
                            pairs[1] = new KeyValuePair("requested", Boolean.FALSE);
                            result = MapUtils.mapOf(pairs);
                        }
                    } else {
                        KeyValuePair[] pairs = new KeyValuePair[2];
                        pairs[0] = new KeyValuePair("supported", Boolean.FALSE);
                        pairs[1] = new KeyValuePair("requested", Boolean.FALSE);
                        result = MapUtils.mapOf(pairs);
                    }
                    shortcutPinner.mainHandler.post(new MapDelivery(sink, result, 3));
                    return;
                }
                // Opens the session file and records the outcome on the edit session before
                // posting it to the manager's main handler as an ErrorDelivery. If open throws, IO
                // is recorded, an ErrorDelivery of kind 1 is posted, and the throwable is then
                // rethrown. A null result is treated as IO and posted with kind 0 like any other
                // result.
                case 12: {
                    EditSession editSession = (EditSession) this.target;
                    RuntimeSession session = (RuntimeSession) this.arg1;
                    DshController manager = (DshController) this.arg2;
                    Handler mainHandler1 = manager.mainHandler;
                    Function1 callback1 = (Function1) this.arg3;
                    SessionStatus opened;
                    try {
                        opened = SessionOpener.open((File) session.file, editSession.sessionId,
                                new OperationCallback(manager, editSession, session, 0),
                                new OperationCallback(manager, editSession, session, 1));
                    } catch (Throwable throwable) {
                        ErrorKind failure = ErrorKind.IO;
                        editSession.setStatus(failure);
                        mainHandler1.post(new ErrorDelivery(callback1, failure, 1));
                        throw throwable;
                    }
                    if (opened == null) {
                        opened = ErrorKind.IO;
                    }
                    editSession.setStatus(opened);
                    mainHandler1.post(new ErrorDelivery(callback1, opened, 0));
                    return;
                }
                // If the session captured at the start is no longer current, the result is
                // replaced with UNAVAILABLE, so a late answer cannot report availability for a
                // replaced session. The continuation is invoked once on either path.
                case 13: {
                    ContinuationHandler continuationHandler = (ContinuationHandler) this.target;
                    DshController runtimeManager = (DshController) this.arg1;
                    RuntimeSession continuationEpoch = (RuntimeSession) this.arg2;
                    AvailabilityResult availabilityResult = (AvailabilityResult) this.arg3;
                    if (!runtimeManager.isSessionCurrent(continuationEpoch)) {
                        availabilityResult = new AvailabilityResult(Availability.UNAVAILABLE);
                    }
                    continuationHandler.invoke(availabilityResult);
                    return;
                }
                case 14:
                    SelfUpdateInstallerService.enforceInstallDeadline((AtomicBoolean) this.target,
                            (SelfUpdateInstallerService) this.arg1, (AtomicBoolean) this.arg2,
                            (ParcelFileDescriptor) this.arg3);
                    return;
                // Installs the APK in payloadFile through a PackageInstaller session. The steps
                // are: create the session, stream the file in as base.apk, register a receiver for
                // an action unique to this session, then commit with a broadcast PendingIntent for
                // that action. Every failure before commit is reported to onResult as a status and
                // message map.
                case 15: {
                    InstallerHandler installerHandler = (InstallerHandler) this.target;
                    File payloadFile = (File) this.arg1;
                    ChangeFlag terminal = (ChangeFlag) this.arg2;
                    ReplySink onFinish = (ReplySink) this.arg3;
                    Installer installerNotNull = installerHandler.installer;
                    if (installerNotNull == null) {
                        Checks.throwNotInitialized("installer");
                        throw null;
                    }
                    LogSink onShowConfirm = new LogSink(1, installerHandler, InstallerHandler.class, "showConfirm", "showConfirm(Landroid/content/Intent;)Z", 0, 17);
                    DispatchLambda onResult = new DispatchLambda(installerHandler, terminal, onFinish, 15);
                    PackageInstaller packageInstaller = installerNotNull.getPackageManager().getPackageInstaller();
                    PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(1);
                    Context context2 = installerNotNull.context;
                    // The session is tagged with this app's own package name, and the declared
                    // size is the file length read at this point.
                    sessionParams.setAppPackageName(context2.getPackageName());
                    sessionParams.setSize(payloadFile.length());
                    sessionParams.setInstallReason(4);
                    int sessionId;
                    try {
                        // A failure here is reported without an abandon call, because no session
                        // id exists yet.
                        sessionId = packageInstaller.createSession(sessionParams);
                    } catch (Exception exception) {
                        KeyValuePair[] pairs = new KeyValuePair[2];
                        String status = ErrorCodes.statusOf(exception);
                        String message = exception.getMessage();
                        pairs[0] = new KeyValuePair("status", status);
                        pairs[1] = new KeyValuePair("message", message);
                        onResult.invoke(MapUtils.mapOf(pairs));
                        return;
                    }
                    try {
                        PackageInstaller.Session session1 = packageInstaller.openSession(sessionId);
                        try {
                            FileInputStream in = new FileInputStream(payloadFile);
                            try {
                                long apkSize = payloadFile.length();
                                // Io.copy fills the session stream from the file, and fsync
                                // flushes that stream before it is closed. On a failure, each open
                                // stream is passed to closeSuppressed with the error before the
                                // error is rethrown.
                                OutputStream out2 = session1.openWrite("base.apk", 0L, apkSize);
                                try {
                                    Io.copy(in, out2, 65536);
                                    session1.fsync(out2);
                                } catch (Throwable th) {
                                    Closeables.closeSuppressed(out2, th);
                                    throw th;
                                }
                                out2.close();
                            } catch (Throwable th) {
                                Closeables.closeSuppressed(in, th);
                                throw th;
                            }
                            in.close();
                            // The action embeds the session id, so each receiver matches only its
                            // own install's status broadcasts. The same id serves as the
                            // PendingIntent request code.
                            String action = context2.getPackageName() + ".UPDATE_INSTALL_STATUS." + sessionId;
                            InstallStatusReceiver installStatusReceiver = new InstallStatusReceiver(installerNotNull, onShowConfirm, onResult, sessionId);
                            IntentFilter intentFilter = new IntentFilter(action);
                            int sdkInt = Build.VERSION.SDK_INT;
                            // From API 33 on, the registerReceiver overload that takes a flags
                            // argument is used; earlier levels use the two-argument form.
                            if (sdkInt < 33) {
                                context2.registerReceiver(installStatusReceiver, intentFilter);
                            } else {
                                context2.registerReceiver(installStatusReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                            }
                            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
                            if (sdkInt >= 31) {
                                flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
                            }
                            // The commit broadcast is limited to this app's package, and the
                            // per-session request code keeps the PendingIntents of concurrent
                            // installs separate.
                            try {
                                session1.commit(PendingIntent.getBroadcast(context2, sessionId, new Intent(action).setPackage(context2.getPackageName()), flags).getIntentSender());
                            } catch (Throwable th) {
                                context2.unregisterReceiver(installStatusReceiver);
                                throw th;
                            }
                        } catch (Throwable th) {
                            Closeables.closeSuppressed(session1, th);
                            throw th;
                        }
                        // Closing only releases this handle after a successful commit. The install
                        // outcome arrives later through InstallStatusReceiver.
                        session1.close();
                        return;
                    } catch (Exception failure) {
                        try {
                            packageInstaller.abandonSession(sessionId);
                        } catch (Throwable throwable) {
                            Logger.captureFailure(throwable);
                        }
                        KeyValuePair[] pairs = new KeyValuePair[2];
                        String status = ErrorCodes.statusOf(failure);
                        String message = failure.getMessage();
                        pairs[0] = new KeyValuePair("status", status);
                        pairs[1] = new KeyValuePair("message", message);
                        onResult.invoke(MapUtils.mapOf(pairs));
                        return;
                    }
                }
                // Sends a pcm chunk to the plugin's event sink only while this entry is still
                // SinkHolder.defaultSink and the provider reports true. Otherwise, or when there
                // is no sink, the chunk is dropped. A null from invoke would throw when unboxed.
                // The map carries a fixed rate of 16000, the entry's name as source and its
                // timestamp as pcmSession.
                case 16: {
                    CacheEntry cacheEntry = (CacheEntry) this.target;
                    Function0 hasSessionCallbacks = (Function0) this.arg1;
                    VoiceRecognitionPlugin pluginNotNull = (VoiceRecognitionPlugin) this.arg2;
                    byte[] bytes = (byte[]) this.arg3;
                    // getClass() here only forces a NullPointerException early when the entry is
                    // null.
                    cacheEntry.getClass();
                    if (SinkHolder.defaultSink == cacheEntry && (Boolean) hasSessionCallbacks.invoke()) {
                        ChannelEventSink eventSink = pluginNotNull.eventSink;
                        if (eventSink != null) {
                            KeyValuePair[] pairs = new KeyValuePair[5];
                            pairs[0] = new KeyValuePair("type", "pcm");
                            pairs[1] = new KeyValuePair("bytes", bytes);
                            Integer rate = 16000;
                            pairs[2] = new KeyValuePair("rate", rate);
                            pairs[3] = new KeyValuePair("source", cacheEntry.name);
                            pairs[4] = new KeyValuePair("pcmSession", cacheEntry.timestamp);
                            eventSink.success(MapUtils.mapOf(pairs));
                        }
                    }
                    return;
                }
                // Cases 17 to 19 and the default send a WebView client callback over a pigeon
                // channel named after that callback. Each one first null-checks every object
                // through getClass(). A client missing from the instance manager is reported as
                // missing-instance-error, and nothing is sent.
                case 17: {
                    WebViewClientHandler webViewClientNotNull = (WebViewClientHandler) this.target;
                    WebView webViewNotNull = (WebView) this.arg1;
                    Message messageNotNull = (Message) this.arg2;
                    Message webViewMessageNotNull = (Message) this.arg3;
                    InstanceHolder instanceHolder = webViewClientNotNull.instanceHolder;
                    // This transformer, wrapped in a ResourceCloser, handles the reply. Each
                    // callback pairs it with its own ResourceCloser kind.
                    TextTransformer r2 = new TextTransformer(21);
                    instanceHolder.getClass();
                    webViewNotNull.getClass();
                    messageNotNull.getClass();
                    webViewMessageNotNull.getClass();
                    InstanceRegistry instanceRegistryNullable1 = instanceHolder.registry;
                    instanceRegistryNullable1.getClass();
                    if (!((PigeonInstances) instanceRegistryNullable1.instanceManager).containsInstance(webViewClientNotNull)) {
                        Logger.report(new ArgumentException("missing-instance-error",
                                "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.", ""));
                        int instanceTag = WebViewClientHandler.instanceTag;
                        return;
                    }
                    BinaryMessenger binaryMessengerNullable7 = instanceRegistryNullable1.messenger;
                    PigeonCodec messageCodecNullable3 = instanceRegistryNullable1.getMessageCodec();
                    BasicMessageChannel channel3 = new BasicMessageChannel(binaryMessengerNullable7, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission", messageCodecNullable3, null);
                    // The list order of client, view, message and resend message is the argument
                    // order the channel message carries.
                    channel3.send(ListUtils2.listOf(webViewClientNotNull, webViewNotNull, messageNotNull, webViewMessageNotNull), new ResourceCloser(19, r2));
                    return;
                }
                // Same flow for onReceivedSslError, carrying the SSL error handler and the error.
                case 18: {
                    WebViewClientHandler webViewClientNotNull3 = (WebViewClientHandler) this.target;
                    WebView webViewNotNull3 = (WebView) this.arg1;
                    SslErrorHandler errorHandlerNotNull = (SslErrorHandler) this.arg2;
                    SslError errorNotNull = (SslError) this.arg3;
                    InstanceHolder instanceHolder2 = webViewClientNotNull3.instanceHolder;
                    TextTransformer r3 = new TextTransformer(21);
                    instanceHolder2.getClass();
                    webViewNotNull3.getClass();
                    errorHandlerNotNull.getClass();
                    errorNotNull.getClass();
                    InstanceRegistry instanceRegistryNullable2 = instanceHolder2.registry;
                    instanceRegistryNullable2.getClass();
                    if (!((PigeonInstances) instanceRegistryNullable2.instanceManager).containsInstance(webViewClientNotNull3)) {
                        Logger.report(new ArgumentException("missing-instance-error",
                                "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.", ""));
                        int instanceTag = WebViewClientHandler.instanceTag;
                    } else {
                        BinaryMessenger binaryMessengerNullable8 = instanceRegistryNullable2.messenger;
                        PigeonCodec messageCodecNullable4 = instanceRegistryNullable2.getMessageCodec();
                        BasicMessageChannel channel4 = new BasicMessageChannel(binaryMessengerNullable8, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError", messageCodecNullable4, null);
                        channel4.send(ListUtils2.listOf(webViewClientNotNull3, webViewNotNull3, errorHandlerNotNull, errorNotNull), new ResourceCloser(20, r3));
                    }
                    return;
                }
                // Same flow for onReceivedRequestError, carrying the request and the resource
                // error.
                case 19: {
                    WebViewClientHandler webViewClientNotNull2 = (WebViewClientHandler) this.target;
                    WebView webViewNotNull2 = (WebView) this.arg1;
                    WebResourceRequest requestNotNull = (WebResourceRequest) this.arg2;
                    WebResourceError errorNotNull2 = (WebResourceError) this.arg3;
                    InstanceHolder instanceHolder3 = webViewClientNotNull2.instanceHolder;
                    TextTransformer r3 = new TextTransformer(21);
                    instanceHolder3.getClass();
                    webViewNotNull2.getClass();
                    requestNotNull.getClass();
                    errorNotNull2.getClass();
                    InstanceRegistry instanceRegistryNullable3 = instanceHolder3.registry;
                    instanceRegistryNullable3.getClass();
                    if (!((PigeonInstances) instanceRegistryNullable3.instanceManager).containsInstance(webViewClientNotNull2)) {
                        Logger.report(new ArgumentException("missing-instance-error",
                                "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.", ""));
                        int instanceTag = WebViewClientHandler.instanceTag;
                    } else {
                        BinaryMessenger binaryMessengerNullable5 = instanceRegistryNullable3.messenger;
                        PigeonCodec messageCodecNullable2 = instanceRegistryNullable3.getMessageCodec();
                        BasicMessageChannel channel2 = new BasicMessageChannel(binaryMessengerNullable5, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", messageCodecNullable2, null);
                        channel2.send(ListUtils2.listOf(webViewClientNotNull2, webViewNotNull2, requestNotNull, errorNotNull2), new ResourceCloser(16, r3));
                    }
                    return;
                }
                // Any kind outside 0 to 19 ends up here and assumes the HTTP-error slot types. A
                // wrong kind fails on the first cast.
                default: {
                    WebViewClientHandler webViewClientNotNull4 = (WebViewClientHandler) this.target;
                    WebView webViewNotNull4 = (WebView) this.arg1;
                    WebResourceRequest requestNotNull2 = (WebResourceRequest) this.arg2;
                    WebResourceResponse errorNotNull3 = (WebResourceResponse) this.arg3;
                    InstanceHolder instanceHolder4 = webViewClientNotNull4.instanceHolder;
                    TextTransformer r3 = new TextTransformer(21);
                    instanceHolder4.getClass();
                    webViewNotNull4.getClass();
                    requestNotNull2.getClass();
                    errorNotNull3.getClass();
                    InstanceRegistry instanceRegistryNullable4 = instanceHolder4.registry;
                    instanceRegistryNullable4.getClass();
                    if (!((PigeonInstances) instanceRegistryNullable4.instanceManager).containsInstance(webViewClientNotNull4)) {
                        Logger.report(new ArgumentException("missing-instance-error",
                                "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.", ""));
                        int instanceTag = WebViewClientHandler.instanceTag;
                    } else {
                        BinaryMessenger binaryMessengerNullable6 = instanceRegistryNullable4.messenger;
                        PigeonCodec messageCodecNullable1 = instanceRegistryNullable4.getMessageCodec();
                        BasicMessageChannel channel1 = new BasicMessageChannel(binaryMessengerNullable6, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError", messageCodecNullable1, null);
                        channel1.send(ListUtils2.listOf(webViewClientNotNull4, webViewNotNull4, requestNotNull2, errorNotNull3), new ResourceCloser(9, r3));
                    }
                    return;
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow lets checked throwables leave run(), whose signature declares none. It
            // always throws, so this throw statement never completes normally.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable from run() unchanged, without wrapping checked ones.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
