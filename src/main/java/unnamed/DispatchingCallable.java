/*
 * Bundles two untyped operands with an integer selector into one Invokable, so that many small
 * deferred actions across the phone, overlay, camera, notification and screen-reading code can
 * share a single callable type. invoke switches on the selector, casts first and second to the
 * types that branch expects, and runs it. A pairing that does not match the selector fails with
 * ClassCastException. Side-effect branches return Unit.INSTANCE; the others return a result such
 * as screen coordinates, a Boolean, a cancel action, a read reply or null. Selector 15 builds a
 * new DispatchingCallable for the next queued call, so calls handed through it run one after
 * another.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityRecord;
import android.widget.FrameLayout;

import io.github.taldafen.dsh_app.MainActivity;
import io.github.taldafen.dsh_app.R;
import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;
import io.github.taldafen.dsh_app.phone.background.AdbFramedSession;
import io.github.taldafen.dsh_app.phone.background.BackgroundDisplay;
import io.github.taldafen.dsh_app.phone.background.BackgroundDisplayIo;
import io.github.taldafen.dsh_app.phone.background.BackgroundInputProbe;
import io.github.taldafen.dsh_app.phone.background.BackgroundInputProbe$receiver$1;
import io.github.taldafen.dsh_app.phone.background.OwnerScopeProtocol;
import io.github.taldafen.dsh_app.phone.shell.AndroidShellController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchingCallable implements Invokable {
    /**
     * Picks the branch in invoke. Values 0 to 28 have their own cases, and any other value falls
     * to the default, which treats first as a TaskTracker.
     */
    public final int selector;
    /**
     * The operand types for first and second depend on the selector, because each branch casts
     * them to its own types.
     */
    public final Object first;
    public final Object second;

    public DispatchingCallable(Object first, Object second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    /**
     * Releases the slot's task for selector 23 and returns Unit.INSTANCE; a null slot leaves
     * everything untouched. The task is sealed while the tracker still holds its pre-reset state,
     * and then the tracker is cleared under its own lock. The listener is read under the app-state
     * lock but called outside it. Last, the pending flag is cleared and the app state is refreshed
     * and told it changed.
     */
    private final Object releaseTask() {
        TaskSlot taskSlot = (TaskSlot) this.first;
        PhoneController phoneController = (PhoneController) this.second;
        if (taskSlot != null) {
            phoneController.sessionRegistry.sealTask(taskSlot.tracker.snapshot().taskId);
            AppStateHolder appState = phoneController.appState;
            TaskRunState tracker = taskSlot.tracker;
            // Reset the tracker and wake every thread waiting on it.
            synchronized (tracker.lock) {
                // Both counters grow by one on every reset, so a value saved before this point no
                // longer equals the current one.
                tracker.generation += 1L;
                tracker.revision += 1L;
                tracker.running = false;
                tracker.startedAt = 0L;
                tracker.current = null;
                tracker.dirty = false;
                tracker.lock.notifyAll();
            }
            // Published after the lock is released, with a fresh snapshot that already reflects
            // the cleared fields.
            tracker.publish(tracker.snapshot());
            TaskListener listener;
            synchronized (appState.lock) {
                listener = taskSlot.listener;
            }
            // Only the read of the listener is guarded; the call itself runs without appState.lock
            // held.
            if (listener != null) {
                listener.onReset(taskSlot.tracker);
            }
            synchronized (appState.lock) {
                taskSlot.pending = false;
            }
            AppStateHolder.refreshDefault(appState, taskSlot, false, null, null, 12);
            appState.onChanged.invoke();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        boolean z = true;
        int i = 0;
        EventEntry entry = null;
        switch (this.selector) {
            case 0:
                ((ItemCallback) this.first).invoke((CallbackItem) this.second);
                return Unit.INSTANCE;
            case 1:
                return AdbFramedSession.runAction((Invokable) this.first, (AdbFramedSession) this.second);
            case 2:
                return AndroidShellController.handleResult((AndroidShellController) this.first, (EventEntry) this.second);
            case 3:
                return BackgroundDisplay.runBoth((Invokable) this.first, (Invokable) this.second);
            case 4:
                return BackgroundDisplay.applyRequest((BackgroundDisplay) this.first, (DisplayRequest) this.second);
            case 5:
                return BackgroundDisplayIo.handle((BackgroundDisplayIo) this.first, this.second);
            case 6:
                return BackgroundInputProbe$receiver$1.deliver((ResultReceiver) this.first, (BackgroundInputProbe) this.second);
            case 7:
                ((CameraManager) this.first).unregisterAvailabilityCallback((CameraAvailabilityCallback) this.second);
                return Unit.INSTANCE;
            case 8:
                // Same unregistration as selectors 7 and 9, but through the monitor's own
                // CameraManager.
                CameraMonitor cameraMonitor = (CameraMonitor) this.first;
                CameraMonitorCallback monitorCallback = (CameraMonitorCallback) this.second;
                cameraMonitor.cameraManager.unregisterAvailabilityCallback(monitorCallback);
                return Unit.INSTANCE;
            case 9:
                ((CameraManager) this.first).unregisterAvailabilityCallback((CameraMonitorCallback) this.second);
                return Unit.INSTANCE;
            case 10:
                // Recomputes the capsule's horizontal position. completion.value must hold the
                // CapsuleOverlay by now, and each of the three reads throws through
                // Checks.throwUninitialized with "capsule" if it is still null. The new x is
                // written into the layout params, which are then pushed to the window through
                // updateLayout.
                Completion completion = (Completion) this.first;
                OverlayController overlayController = (OverlayController) this.second;
                Object obj3 = completion.value;
                if (obj3 == null) {
                    Checks.throwUninitialized("capsule");
                    throw null;
                }
                WindowManager.LayoutParams layoutParams = ((CapsuleOverlay) obj3).getLayoutParams();
                Object obj4 = completion.value;
                if (obj4 == null) {
                    Checks.throwUninitialized("capsule");
                    throw null;
                }
                layoutParams.x = overlayController.computeCardX((CapsuleOverlay) obj4);
                Object obj5 = completion.value;
                if (obj5 == null) {
                    Checks.throwUninitialized("capsule");
                    throw null;
                }
                CapsuleOverlay capsuleOverlay = (CapsuleOverlay) obj5;
                overlayController.updateLayout(capsuleOverlay.rootFrame, capsuleOverlay.getLayoutParams());
                return Unit.INSTANCE;
            case 11:
                // Searches the overlays for a view showing str and returns its on-screen center as
                // an EventEntry of x and y, or null if no overlay contains it.
                OverlayController overlayController2 = (OverlayController) this.first;
                String str = (String) this.second;
                TaggedTriple confirmHolder = overlayController2.confirmWindow;
                // The confirm and handoff roots are taken whenever they exist, while the capsule
                // and ball are included only if they are currently shown.
                FrameLayout frameLayout = confirmHolder != null ? (FrameLayout) confirmHolder.first : null;
                TaggedTriple handoffHolder = overlayController2.handoffWindow;
                FrameLayout frameLayout2 = handoffHolder != null ? (FrameLayout) handoffHolder.first : null;
                CapsuleOverlay capsuleOverlay2 = overlayController2.capsule;
                TouchInterceptLayout capsuleFrame;
                if (capsuleOverlay2 == null || (capsuleFrame = capsuleOverlay2.rootFrame) == null || !capsuleFrame.isShown()) {
                    capsuleFrame = null;
                }
                FloatingBallController floatingBallController = overlayController2.ball;
                FrameLayout ballLayout;
                if (floatingBallController == null || (ballLayout = floatingBallController.rootLayout) == null || !ballLayout.isShown()) {
                    ballLayout = null;
                }
                // Null slots are dropped, and the array order of confirm, handoff, capsule, ball
                // sets the search priority.
                ArrayList frameLayouts = (ArrayList) ArrayHelpers.filterNotNull(new FrameLayout[]{frameLayout, frameLayout2, capsuleFrame, ballLayout});
                // The first visible overlay containing the text wins.
                View findViewWithText = null;
                int size = frameLayouts.size();
                for (int i2 = 0; i2 < size && findViewWithText == null; i2++) {
                    findViewWithText = OverlayController.findViewWithText((FrameLayout) frameLayouts.get(i2), str);
                }
                if (findViewWithText == null) {
                    return null;
                }
                int[] iArr = new int[2];
                findViewWithText.getLocationOnScreen(iArr);
                // The center uses integer halves: a view at screen position (100, 200) that is 51
                // by 30 pixels yields (125, 215).
                return new EventEntry(Integer.valueOf((findViewWithText.getWidth() / 2) + iArr[0]), Integer.valueOf((findViewWithText.getHeight() / 2) + iArr[1]));
            case 12:
                OverlayController overlayController3 = (OverlayController) this.first;
                PhonePromptRequest phonePromptRequest = (PhonePromptRequest) this.second;
                // Compared by identity, so a different confirmation request held by the controller
                // is left untouched; this request is completed in either case.
                if (overlayController3.pendingRequest == phonePromptRequest) {
                    overlayController3.pendingRequest = null;
                    overlayController3.cancelConfirm();
                }
                phonePromptRequest.dismiss();
                return Unit.INSTANCE;
            case 13:
                // Builds splash-screen state and posts it to eventSink on the main handler. Any
                // Exception along the way leaves map null, and the null map is still posted, so
                // the sink gets a call in every case.
                Context context = (Context) this.first;
                EventSink eventSink = (EventSink) this.second;
                Map map = null;
                try {
                    int i3 = Build.VERSION.SDK_INT;
                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    // Icon size in pixels is density times 160, rounded half up. For example,
                    // density 2.75 gives 440.5 and so 440. A positive value that rounds to 0 is
                    // raised to 1.
                    float f = displayMetrics.density * 160.0f;
                    int i4 = (int) (f + 0.5f);
                    if (i4 == 0 && f > 0.0f) {
                        i4 = 1;
                    }
                    Object chosenIcon;
                    try {
                        List aliases = LauncherIcons.icons;
                        PackageManager packageManager = context.getPackageManager();
                        chosenIcon = LauncherIcons.resolveCurrent(new ContinuationHandler(packageManager, context, 10),
                                context.getSharedPreferences("launcher_icon", 0).getString("chosen", null));
                    } catch (Throwable th) {
                        chosenIcon = new Result.Failure(th);
                    }
                    // A failed lookup of the chosen icon, including any thrown exception, falls
                    // back to "mist".
                    String str2 = (String) (chosenIcon instanceof Result.Failure ? "mist" : chosenIcon);
                    // Masks uiMode with the night-mode bits (0x30) and checks for the night-yes
                    // value (0x20).
                    boolean dark = (context.getResources().getConfiguration().uiMode & 48) == 32;
                    // The theme name is resolved only on API 33 and later; below that it stays
                    // null, which also forces systemIcon to false.
                    String themeName = i3 >= 33 ? ThemeNameResolver.resolve(str2, LaunchThemeHelper.loadLaunchCustomization(context), dark) : null;
                    int iconRes = SplashState.iconResource(str2);
                    EventEntry[] eventEntryArr = new EventEntry[9];
                    eventEntryArr[0] = new EventEntry("active", Boolean.TRUE);
                    eventEntryArr[1] = new EventEntry("sdk", Integer.valueOf(i3));
                    eventEntryArr[2] = new EventEntry("systemSplash", Boolean.FALSE);
                    // True only when the theme is "LaunchTheme." followed by the icon name with
                    // its first letter upper-cased, so "mist" needs "LaunchTheme.Mist". An empty
                    // name is left as is.
                    boolean systemIcon = themeName != null && themeName.equals("LaunchTheme." + (str2.length() > 0 ? Character.toUpperCase(str2.charAt(0)) + str2.substring(1) : str2));
                    eventEntryArr[3] = new EventEntry("systemIcon", Boolean.valueOf(systemIcon));
                    eventEntryArr[4] = new EventEntry("iconPx", Integer.valueOf(i4));
                    int i5 = displayMetrics.densityDpi;
                    // On API 31 and later the render density is scaled by 1.7777778 and rounded,
                    // so 440 dpi becomes 782; earlier versions use densityDpi unchanged.
                    eventEntryArr[5] = new EventEntry("icon", SplashState.renderIcon(context, iconRes, i3 >= 31 ? (int) (i5 * 1.7777778f + 0.5f) : i5, i4));
                    eventEntryArr[6] = new EventEntry("background", SplashState.backgroundColor(context, themeName, dark, true));
                    eventEntryArr[7] = new EventEntry("backgroundBottom", SplashState.backgroundColor(context, themeName, dark, false));
                    eventEntryArr[8] = new EventEntry("dark", Boolean.valueOf(dark));
                    map = MapFactory.of(eventEntryArr);
                } catch (Exception unused) {
                }
                SplashState.handler.post(new SinkDelivery(eventSink, map, 1));
                return Unit.INSTANCE;
            case 14:
                Map map2;
                // Reads the URI's metadata and posts the result to the channel's handler. Any
                // Throwable replaces it with an error map whose "error" is "unreadable" and whose
                // "name" is null, so a reply is always posted.
                DeepLinkPlugin channel = (DeepLinkPlugin) this.first;
                Uri uri = (Uri) this.second;
                try {
                    map2 = channel.copyToCache(uri);
                } catch (Throwable unused2) {
                    map2 = MapFactory.of(new EventEntry("error", "unreadable"), new EventEntry("name", null));
                }
                channel.mainHandler.post(new CallbackTask(channel, map2, 13));
                return Unit.INSTANCE;
            case 15:
                // Runs one queued call and hands its result to the registry, which tracks at most
                // an active and a pending call. The finally block runs even when the call or the
                // delivery throws, so the queue keeps moving.
                CallQueue instanceRegistry = (CallQueue) this.first;
                PendingCall pendingCall = (PendingCall) this.second;
                try {
                    RunnerState runnerState = CallRunner.state;
                    instanceRegistry.deliver(pendingCall, CallRunner.run(pendingCall.target, pendingCall.payload, new FunctionAdapter(0, pendingCall, PendingCall.class, "current", "current()Z", 0, 4)));
                } finally {
                    // Promote the queued call, if this one was still the active one.
                    PendingCall next;
                    synchronized (instanceRegistry.lock) {
                        if ((PendingCall) instanceRegistry.active == pendingCall) {
                            next = (PendingCall) instanceRegistry.pending;
                            instanceRegistry.active = next;
                            instanceRegistry.pending = null;
                        } else {
                            next = null;
                        }
                    }
                    // The next call is dispatched outside the lock as a fresh selector-15
                    // callable, which repeats this promotion when it finishes, so calls run one at
                    // a time in order.
                    if (next != null) {
                        ((Function1) instanceRegistry.dispatcher).invoke(new DispatchingCallable(instanceRegistry, next, 15));
                    }
                }
                return Unit.INSTANCE;
            case 16:
                BarcodeScanner barcodeScanner = (BarcodeScanner) this.first;
                CameraHandle cameraHandle = (CameraHandle) this.second;
                // Reports the camera's torch state to the listener if one is set; a missing value
                // is reported as 0.
                TorchListener torchListener = barcodeScanner.torchListener;
                if (torchListener != null) {
                    Integer num = (Integer) cameraHandle.info().torchState().value();
                    torchListener.invoke(num != null ? num.intValue() : i);
                }
                return Unit.INSTANCE;
            case 17:
                PhonePromptHelper notificationHelper = (PhonePromptHelper) this.first;
                // Posts an ongoing prompt notification, whose tap opens the app at this display of
                // the prompt (its nonce), and returns an Invokable that cancels it, or null if
                // notifications aren't allowed or posting threw.
                Context context2 = notificationHelper.context;
                PromptState promptState = ((PhonePromptRequest) this.second).state;
                Invokable cancelAction;
                if (!notificationHelper.canNotify()) {
                    cancelAction = null;
                } else {
                    // Each prompt gets a new id from the counter under the shared tag, and the
                    // returned NotificationCancel is built with that id.
                    int incrementAndGet = notificationHelper.requestCounter.incrementAndGet();
                    Object outcome;
                    try {
                        // The notification also times out after the prompt's timeoutMillis, so it
                        // goes away on its own if it is never cancelled.
                        notificationHelper.notificationManager.notify("dsh-phone-gate", incrementAndGet, new Notification.Builder(context2, "dsh-phone-confirm").setSmallIcon(R.drawable.ic_stat_owner_prompt).setContentTitle("DSH Go").setContentText(PromptText.describe(context2, promptState.request)).setCategory("reminder").setVisibility(0).setOngoing(true).setContentIntent(PendingIntent.getActivity(context2, incrementAndGet, new Intent(context2, MainActivity.class).setAction("io.github.taldafen.dsh_app.phone.OPEN_PROMPT").putExtra("phone_prompt_nonce", ((PhonePromptRequest) this.second).nonce).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).setTimeoutAfter(Math.max(0L, promptState.deadline - PromptDefaults.INSTANCE.invoke())).build());
                        outcome = new NotificationCancel(notificationHelper, incrementAndGet, 1);
                    } catch (Throwable th) {
                        outcome = Failures.create(th);
                    }
                    cancelAction = (Invokable) (outcome instanceof Result.Failure ? null : outcome);
                }
                return cancelAction;
            case 18:
                return OwnerScopeProtocol.runScoped((Function1) this.first, (Invokable) this.second);
            case 19:
                // The tap is acted on only when isSlotActive accepts this overlay request;
                // otherwise it is ignored.
                OverlayRequest overlayRequest = (OverlayRequest) this.first;
                BubbleEntry bubbleEntry = (BubbleEntry) this.second;
                PetOverlayController petOverlayController = PetOverlayController.instance;
                if (PetOverlayController.isSlotActive(overlayRequest)) {
                    PetOverlayController.onBubbleTapped(bubbleEntry);
                }
                return Unit.INSTANCE;
            case 20:
                WindowManager windowManager = (WindowManager) this.first;
                View view = (View) this.second;
                // Removes the view at once. An IllegalArgumentException is swallowed only when the
                // view is already detached and has no parent; otherwise it is rethrown.
                try {
                    windowManager.removeViewImmediate(view);
                } catch (IllegalArgumentException e) {
                    if (!view.isAttachedToWindow() && view.getParent() == null) {
                        z = false;
                    }
                    if (z) {
                        throw e;
                    }
                }
                return Unit.INSTANCE;
            case 21:
                OverlayRequest overlayRequest2 = (OverlayRequest) this.first;
                HostEntry hostOption = (HostEntry) this.second;
                PetOverlayController petOverlayController2 = PetOverlayController.instance;
                // Closes the radial menu and, unless the chosen host is already selected, sends a
                // switchHost event carrying that host. Nothing happens if the request's slot is
                // not active.
                if (PetOverlayController.isSlotActive(overlayRequest2)) {
                    PetOverlayController.dismissRadialMenu(false);
                    if (!hostOption.selected) {
                        PetOverlayController.sendEvent("switchHost", Collections.singletonMap("host", hostOption.id), new DispatchFunction(8));
                    }
                }
                return Unit.INSTANCE;
            case 22:
                // Returns whether the accessibility event came from a window that holds one of the
                // overlay views. The result is false when there is no overlay controller, when the
                // window id is negative, or when no attached view's node info reports that id.
                PhoneA11yService service = (PhoneA11yService) this.first;
                AccessibilityRecord accessibilityRecord = (AccessibilityEvent) this.second;
                OverlayController overlayController4 = service.overlayController;
                if (overlayController4 != null) {
                    int windowId = accessibilityRecord.getWindowId();
                    // True when one of our attached overlay views lives in the event's window.
                    boolean ownsWindow = false;
                    if (windowId >= 0) {
                        ArrayList views = overlayController4.collectViews();
                        int viewCount = views.size();
                        for (int i6 = 0; i6 < viewCount; i6++) {
                            View candidate = (View) views.get(i6);
                            if (!candidate.isAttachedToWindow()) {
                                continue;
                            }
                            AccessibilityNodeInfo info = candidate.createAccessibilityNodeInfo();
                            if (info == null) {
                                continue;
                            }
                            boolean matches;
                            try {
                                matches = info.getWindowId() == windowId;
                            } finally {
                                // Recycled in finally, so the node info is returned even if
                                // reading its window id throws.
                                info.recycle();
                            }
                            if (matches) {
                                ownsWindow = true;
                                break;
                            }
                        }
                    }
                    if (!ownsWindow) {
                        z = false;
                    }
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 23:
                return releaseTask();
            case 24:
                PhoneController phoneController2 = (PhoneController) this.first;
                TaskRequest taskRequest = (TaskRequest) this.second;
                return phoneController2.appState.submit(taskRequest);
            case 25:
                TaskSlot taskSlot = (TaskSlot) this.first;
                GridPosition gridPosition = (GridPosition) this.second;
                return taskSlot.tracker.moveTo(gridPosition);
            case 26:
                // Reads the current screen of one fixed app and returns a ReadSuccess or a
                // ReadFailure with a reason code. The whole read shares an 8000 ms uptime deadline
                // and the service generation captured at the start. Running past the deadline or a
                // generation change gives "unavailable" before the capture and "changed" after it.
                PhoneA11yController phoneService = (PhoneA11yController) this.first;
                Object reply;
                if (!PhoneController.canServe((PhoneController) this.second, phoneService)) {
                    reply = new ReadFailure("unavailable");
                } else {
                    long deadline = SystemClock.uptimeMillis() + 8000L;
                    long generation = phoneService.generation;
                    if (phoneService.isConnected() && phoneService.availability().available && !phoneService.isStale(generation)) {
                        List knownPackages = InstallationVerifier.knownPackages;
                        EventEntry installation = InstallationVerifier.inspect(phoneService.service);
                        if (installation == null) {
                            reply = new ReadFailure("installation_unverified");
                        } else if (SystemClock.uptimeMillis() < deadline && !phoneService.isStale(generation)) {
                            // The capture waits at most 2000 ms or whatever remains of the
                            // deadline, whichever is smaller: with 1500 ms left it gets 1500, and
                            // with 6000 ms left it gets 2000.
                            CaptureResult capture = phoneService.capture(Math.min(2000L, deadline - SystemClock.uptimeMillis()), true);
                            // The finally releases the capture on every path out of this block,
                            // including the early "incomplete" returns and the success return.
                            try {
                                WindowInfo window = (WindowInfo) CollectionHelpers.firstOrNull(capture.windows);
                                if (window == null) {
                                    return new ReadFailure("incomplete");
                                }
                                // Both the capture and its first window must belong to the
                                // expected package; a mismatch in either gives "app_mismatch".
                                if (!Checks.areEqual(capture.packageName, "net.gsantner.markor") || !Checks.areEqual(window.packageName, "net.gsantner.markor")) {
                                    reply = new ReadFailure("app_mismatch");
                                } else {
                                    // Any sign of an unfinished or disturbed capture gives
                                    // "incomplete". keyboardShown must be exactly Boolean.FALSE,
                                    // so a null value also fails.
                                    if (window.kind != WindowKind.APP || window.root == null || capture.partial || capture.truncated || !capture.visualComplete
                                            || !Checks.areEqual(capture.keyboardShown, Boolean.FALSE) || capture.errorCode != null || capture.errorDetail != null
                                            || capture.rejected || capture.interrupted) {
                                        return new ReadFailure("incomplete");
                                    }
                                    Map settings = NodeSerializer.settings;
                                    ViewNode root = window.root;
                                    // installation pairs the InstallationInfo (first) with a map
                                    // of filters (second), and the serializer uses those filters.
                                    Map filters = (Map) installation.second;
                                    SelectorFunction nodeFilter = new SelectorFunction(13, capture);
                                    ArrayList nodes = new ArrayList<>();
                                    // Cleared by the serializer when the node limit is exceeded.
                                    BooleanHolder withinLimit = new BooleanHolder();
                                    withinLimit.value = true;
                                    // Collection starts at the window root. If the serializer
                                    // cleared withinLimit, the partly collected nodes are
                                    // discarded and the reply becomes "limit".
                                    NodeSerializer.collect(withinLimit, nodes, nodeFilter, filters, root, null, false);
                                    if (!withinLimit.value) {
                                        nodes = null;
                                    }
                                    if (nodes == null) {
                                        reply = new ReadFailure("limit");
                                    } else if (!Checks.areEqual(InstallationVerifier.inspect(phoneService.service), installation)) {
                                        reply = new ReadFailure("installation_unverified");
                                    } else {
                                        if (phoneService.verify(capture) && !phoneService.isStale(generation) && SystemClock.uptimeMillis() < deadline) {
                                            Long startedAt = capture.startedAt;
                                            Long finishedAt = capture.finishedAt;
                                            InstallationInfo installationInfo = (InstallationInfo) installation.first;
                                            EventEntry packageEntry = new EventEntry("packageName", "net.gsantner.markor");
                                            Map installationMap = MapFactory.of(new EventEntry("uid", installationInfo.uid), new EventEntry("version", installationInfo.version), new EventEntry("updated", installationInfo.updated), new EventEntry("signingDigest", installationInfo.signingDigest));
                                            Map captureMap = MapFactory.of(new EventEntry("partial", capture.partial), new EventEntry("truncated", capture.truncated), new EventEntry("visualComplete", capture.visualComplete), new EventEntry("keyboardShown", capture.keyboardShown), new EventEntry("typedCurrent", Boolean.TRUE));
                                            Map windowMap = MapFactory.of(new EventEntry("id", window.id), new EventEntry("kind", "app"), new EventEntry("bounds", AccessibilityTreeBuilder.toBoundsList(window.bounds)));
                                            Map resultMap = MapFactory.of(packageEntry, new EventEntry("installation", installationMap), new EventEntry("capture", captureMap), new EventEntry("window", windowMap), new EventEntry("nodes", nodes));
                                            // The success carries a CaptureCommit with the same
                                            // generation and deadline, plus the capture's start
                                            // and finish times.
                                            return new ReadSuccess(resultMap, new CaptureCommit(phoneService, generation, deadline, startedAt, finishedAt));
                                        }
                                        reply = new ReadFailure("changed");
                                    }
                                }
                            } finally {
                                capture.release();
                            }
                        } else {
                            reply = new ReadFailure("unavailable");
                        }
                    } else {
                        reply = new ReadFailure("unavailable");
                    }
                }
                return reply;
            case 27:
                // Observes the screen through phoneController22 only while it is still the
                // registered storageSettings instance, checked both before and after the
                // observation. The result is an EventEntry of the snapshot and null, or of null
                // and a reason when the screen is unavailable. A mismatch at either check calls
                // Reply.reportMismatch and returns null.
                PhoneA11yController phoneController22 = (PhoneA11yController) this.first;
                PhoneController phoneController3 = (PhoneController) this.second;
                if (AppSingletons.storageSettings == phoneController22) {
                    PhoneA11yController.Availability availability = phoneController22.availability();
                    EventEntry observation;
                    if (!availability.available) {
                        // The reason falls back to the message, and then to the localized
                        // read-screen-unavailable string.
                        String str3 = availability.reason;
                        if (str3 == null) {
                            str3 = availability.message;
                            if (str3 == null) {
                                str3 = ResourceUtils.getString(phoneController3.context, R.string.phone_read_screen_unavailable);
                            }
                        }
                        observation = new EventEntry(null, str3);
                    } else {
                        Snapshot screenSnapshot = phoneController22.observe(false, false);
                        observation = new EventEntry(screenSnapshot, null);
                    }
                    if (AppSingletons.storageSettings == phoneController22) {
                        entry = observation;
                    } else {
                        Reply.reportMismatch();
                    }
                } else {
                    Reply.reportMismatch();
                }
                return entry;
            case 28:
                PhoneController phoneController4 = (PhoneController) this.first;
                EpochCheck pluginSnapshot = (EpochCheck) this.second;
                // Only schedules the work on the controller's scheduler; this branch returns at
                // once, before the work runs.
                phoneController4.scheduler.execute(new TaskRunnable2(phoneController4, pluginSnapshot, 8));
                return Unit.INSTANCE;
            default:
                // Same move as selector 25, but with the TaskTracker passed directly instead of
                // through a TaskSlot.
                return ((TaskRunState) this.first).moveTo((GridPosition) this.second);
        }
    }
}
