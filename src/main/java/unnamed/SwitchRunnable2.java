/*
 * Runs one of many small jobs behind a single invoke(), chosen by the integer kind, with each job
 * casting the untyped fields owner, payload and target to the types it needs. The jobs include
 * overlay transitions and a timed confirmation prompt, relaying a thunk's result to a Handler,
 * pumping a process's output and probing its local port, checking and streaming picked files
 * against size limits, a pet overlay menu, a local-socket accept loop, and small locked updates on
 * shared session, launcher and self-check state. Several jobs touch state owned by other objects
 * only inside that object's lock (cache.lock, buffer.frames, session.lock), so they can run on
 * worker threads while other threads read the same state. Results come back as Unit, a Boolean, a
 * list of maps, a byte chunk, null as an end or refusal marker, or whatever a delegated call
 * returns. Any throwable escapes unchanged through the catch around the switch.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;
import io.github.taldafen.dsh_app.phone.background.BackgroundDisplay;
import io.github.taldafen.dsh_app.phone.selfcheck.PhoneSelfCheckTargetActivity;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;

/**
 * Shared callable whose behaviour is selected by {@code kind}; the three objects
 * carry whatever each variant needs.
 */
public final class SwitchRunnable2 implements Function0 {
    /**
     * Selects the branch of invoke: 0 to 28 map to specific jobs and any other value falls through
     * to the self-check branch. The constructor here always sets 1, which routes to
     * BackgroundDisplay.runForTarget.
     */
    public final int kind;
    /**
     * owner, payload and target have no fixed meaning; each branch casts them to its own types, so
     * pairing a kind with objects of the wrong type fails with ClassCastException only when invoke
     * runs, not at construction.
     */
    public final Object owner;
    public final Object payload;
    public final Object target;

    /**
     * The arguments arrive as owner, target, payload, but the BackgroundDisplay goes into target
     * and the DisplayTarget into payload, which is exactly how the kind-1 branch casts them back.
     */
    public SwitchRunnable2(Function0 owner, BackgroundDisplay target, DisplayTarget payload) {
        this.kind = 1;
        this.owner = owner;
        this.target = target;
        this.payload = payload;
    }

    public SwitchRunnable2(Object owner, Object payload, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Renames the current session held in the cache. The flag only records that a change happened,
     * and this method only ever sets it to true, so a caller can pass one flag through several
     * updates and read it once at the end.
     */
    private final Object updateName() {
        String name = (String) payload;
        ChangeFlag changeFlag = (ChangeFlag) target;
        CacheEntry2 cache = (CacheEntry2) owner;
        // The read of cache.current and the write to its name happen under one lock, so another
        // thread cannot swap the current session between the check and the write.
        synchronized (cache.lock) {
            SessionState sessionState2 = (SessionState) cache.current;
            if (sessionState2 != null) {
                String str = sessionState2.name;
                // An equal name, including null against null, leaves both the session and the flag
                // untouched; a missing current session likewise changes nothing.
                if (!Checks.areEqual(str, name)) {
                    sessionState2.name = name;
                    changeFlag.value = true;
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Captures the owner session's task and publishes a CapturedSession into completion, but only
     * while that same session is still the cache's current one.
     */
    private final Object snapshot() {
        SessionState sessionState = (SessionState) owner;
        CacheEntry2 cache = (CacheEntry2) payload;
        Completion completion = (Completion) target;
        // takeSnapshot runs before cache.lock is taken, so other threads waiting on the lock are
        // not held up while the snapshot is made.
        TaskSnapshot snapshot = sessionState.tracker.takeSnapshot();
        synchronized (cache.lock) {
            // The identity test discards the snapshot if the cache moved on to another session in
            // the meantime, or if the snapshot reports itself invalid; completion then keeps
            // whatever value it already had.
            if (((SessionState) cache.current) == sessionState && snapshot.valid) {
                completion.value = new CapturedSession(sessionState.tracker, sessionState.position, snapshot, sessionState.name);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Writes into the flag whether the target session's token is the very same object as the
     * current session's token, read under cache.lock.
     */
    private final Object checkSameState() {
        Object token;
        ChangeFlag changeFlag = (ChangeFlag) payload;
        SessionState sessionState2 = (SessionState) target;
        CacheEntry2 cache = (CacheEntry2) owner;
        synchronized (cache.lock) {
            SessionState sessionState3 = (SessionState) cache.current;
            if (sessionState3 != null) {
                token = sessionState3.position;
            } else {
                token = null;
            }
            // This is a reference comparison, not equals. With no current session the left side is
            // null, so the flag becomes true only if the target's token is also null.
            boolean same = token == sessionState2.position;
            changeFlag.value = same;
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes the Integer found under "port" in the call, together with the snapshot, to the
     * controller's adb connect and returns that call's result; a value of another type fails the
     * cast.
     */
    private final Object connectAdb() {
        PhoneChannelHandler handler = (PhoneChannelHandler) this.owner;
        MethodCall call = (MethodCall) this.payload;
        EpochCheck snapshot = (EpochCheck) this.target;
        PhoneController phoneController = handler.control;
        // control is checked for null before use; when it is unset, throwUninitialized is called
        // with the field name.
        if (phoneController != null) {
            PhoneController phoneController2 = phoneController;
            return phoneController2.backgroundControl.adbConnect((Integer) call.argument("port"), snapshot);
        }
        Checks.throwUninitialized("control");
        // throw null guarantees the method cannot fall through even if throwUninitialized were to
        // return, since throwing null raises a NullPointerException.
        throw null;
    }

    /**
     * Unboxes payload as the boolean flag and hands it, with the target string, to the shell's
     * configure; a null payload fails in booleanValue before control is checked.
     */
    private final Object configureShell() {
        PhoneChannelHandler handler = (PhoneChannelHandler) this.owner;
        boolean booleanValue = ((java.lang.Boolean) this.payload).booleanValue();
        String str = (String) this.target;
        PhoneController phoneController = handler.control;
        if (phoneController != null) {
            return ((PhoneController) phoneController).androidShell.configure(booleanValue, str);
        }
        Checks.throwUninitialized("control");
        throw null;
    }

    /**
     * Hands the string and the possibly null Integer straight to shell.pairAdb with the same
     * uninitialized-control guard as the other controller helpers.
     */
    private final Object pairAdbDevice() {
        PhoneChannelHandler handler = (PhoneChannelHandler) this.owner;
        String str = (String) this.payload;
        Integer num = (Integer) this.target;
        PhoneController phoneController = handler.control;
        if (phoneController != null) {
            PhoneController phoneController2 = (PhoneController) phoneController;
            return phoneController2.androidShell.pairAdb(str, num);
        }
        Checks.throwUninitialized("control");
        throw null;
    }

    /**
     * Forwards both strings to the controller's pairWithCode and returns its result unchanged.
     */
    private final Object pairWithCode() {
        PhoneChannelHandler handler = (PhoneChannelHandler) this.owner;
        String str = (String) this.payload;
        String str2 = (String) this.target;
        PhoneController phoneController = handler.control;
        if (phoneController != null) {
            return ((PhoneController) phoneController).pairWithCode(str, str2);
        }
        Checks.throwUninitialized("control");
        throw null;
    }

    /**
     * Single entry point: dispatches on kind and returns whatever that branch produces. Branches
     * that do blocking work (sockets, sleeps, file reads, waiting on a process) run on the
     * caller's thread, so callers decide which thread that is.
     */
    @Override
    public final Object invoke() {
        try {
            // Shared defaults used by later branches: i becomes the "current" flag in kind 9,
            // eventEntry stays null in kind 19 when no error matches, and obj stays null in kind
            // 20 when nothing is pending.
            int i = 0;
            EventEntry eventEntry = null;
            Object obj = null;
            switch (this.kind) {
                case 0:
                    return BackgroundDisplay.runAndDeliver((Function0) this.owner, (Function1) this.payload, (BackgroundDisplay) this.target);
                case 1:
                    // Kinds 0 to 2 only forward to BackgroundDisplay statics; kind 1 passes its
                    // fields in the order owner, target, payload.
                    return BackgroundDisplay.runForTarget((Function0) this.owner, (BackgroundDisplay) this.target, (DisplayTarget) this.payload);
                case 2:
                    return BackgroundDisplay.runAndReport((Function0) this.owner, (Function1) this.payload, (String) this.target);
                case 3: {
                    OverlayController overlay = (OverlayController) this.owner;
                    FloatingBallController ballController = (FloatingBallController) this.payload;
                    CapsuleOverlay capsuleOverlay = (CapsuleOverlay) this.target;
                    // The overlay is marked as transitioning before any animation is started.
                    overlay.transitioning = true;
                    // The ball fades to fully transparent and back to opaque over 200 ms each,
                    // with the container prepared between the two calls.
                    ballController.setFillProgress(0.0f, false, 200L);
                    FrameLayout frame = ballController.rootLayout;
                    overlay.initLayout(frame);
                    ballController.setFillProgress(1.0f, true, 200L);
                    // The follow-up action is posted on the frame 48 ms later, so it runs on the
                    // frame's UI thread after the current work.
                    frame.postDelayed(new ViewActionRunnable(overlay, capsuleOverlay, 1), 48L);
                    // Ball mode is on and the capsule state refreshed, then the ball is moved to its resting position.
                    overlay.inBallMode = true;
                    overlay.refreshUi(false);
                    FloatingBallController.moveToDefault(ballController, ballController.computeClampedPosition(), true, 0L, 12);
                    return Unit.INSTANCE;
                }
                case 4: {
                    OverlayController overlay = (OverlayController) this.owner;
                    ConfirmRequest request = (ConfirmRequest) this.payload;
                    RequestContext requestContext = (RequestContext) this.target;
                    boolean shown;
                    // Nothing is shown, and false is returned, while another prompt is active or
                    // the request already carries a choice.
                    if (overlay.confirmWindow == null && requestContext.result == null) {
                        // A newer confirmation replaces the pending one, which is denied.
                        RequestContext previous = overlay.pendingConfirm;
                        if (previous != null) {
                            previous.complete(PermissionChoice.DENY);
                        }
                        overlay.clearInput();
                        CardStyle2 palette;
                        // useDarkPalette is consulted twice: once to pick the palette and once to
                        // store the answer in darkPalette.
                        if (overlay.isDarkTheme()) {
                            palette = CardStyle2.DARK;
                        } else {
                            palette = CardStyle2.LIGHT;
                        }
                        overlay.darkAtCreate = overlay.isDarkTheme();
                        // The deadline uses uptimeMillis, so wall-clock changes do not shorten or
                        // lengthen it; for example a timeoutMillis of 30000 gives a deadline 30 s
                        // from now, which is handed to the countdown.
                        long deadline = SystemClock.uptimeMillis() + request.timeoutMs;
                        PhoneA11yService service = overlay.service;
                        FrameLayout root = new FrameLayout(service);
                        root.setPadding(AnimationUtils.dpToPxInt(service, 6), AnimationUtils.dpToPxInt(service, 8), AnimationUtils.dpToPxInt(service, 6), AnimationUtils.dpToPxInt(service, 6));
                        root.setClipToPadding(false);
                        LinearLayout card = new LinearLayout(service);
                        card.setOrientation(1);
                        float radius = AnimationUtils.dpToPxInt(service, 24);
                        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[]{palette.surfaceColor, palette.surfaceColor});
                        background.setCornerRadius(radius);
                        background.setStroke(1, palette.inputSurface);
                        card.setBackground(background);
                        card.setElevation(AnimationUtils.dpToPxInt(service, 8));
                        card.setPadding(AnimationUtils.dpToPxInt(service, 18), AnimationUtils.dpToPxInt(service, 16), AnimationUtils.dpToPxInt(service, 18), AnimationUtils.dpToPxInt(service, 14));
                        LinearLayout header = new LinearLayout(service);
                        header.setGravity(16);
                        String source = request.appLabel;
                        // A blank source is treated as absent, so the title falls back to the
                        // generic text.
                        if (source == null || LineSplitter.isBlank(source)) {
                            source = null;
                        }
                        TextView title = new TextView(service);
                        // The source appears in the title only when showSource is set and the
                        // source is non-blank.
                        title.setText(request.firstInApp && source != null
                                ? ResourceStrings.format(service, 2131624096, source)
                                : ResourceStrings.get(service, 2131624081));
                        title.setTextSize(12.0F);
                        title.setTextColor(palette.accentColor);
                        title.setTypeface(Typeface.DEFAULT_BOLD);
                        header.addView(title, new LinearLayout.LayoutParams(0, -2, 1.0F));
                        TextView countdownView = new TextView(service);
                        countdownView.setTextSize(12.0F);
                        countdownView.setTextColor(palette.textSecondary);
                        header.addView(countdownView);
                        card.addView(header);
                        TextView message = new TextView(service);
                        message.setText(request.sentence);
                        message.setTextSize(16.0F);
                        message.setTextColor(palette.textPrimary);
                        message.setLineSpacing(0.0F, 1.3F);
                        message.setPadding(0, AnimationUtils.dpToPxInt(service, 8), 0, AnimationUtils.dpToPxInt(service, 4));
                        // The message sits in a ScrollView, so long text scrolls inside the card.
                        ScrollView scroll = new ScrollView(service);
                        scroll.addView(message);
                        scroll.setVerticalScrollBarEnabled(false);
                        card.addView(scroll, new LinearLayout.LayoutParams(-1, -2));
                        TextView hint = new TextView(service);
                        hint.setText(ResourceStrings.get(service, 2131624136));
                        hint.setTextSize(12.0F);
                        hint.setTextColor(palette.textSecondary);
                        hint.setLineSpacing(0.0F, 1.2F);
                        hint.setPadding(0, 0, 0, AnimationUtils.dpToPxInt(service, 10));
                        card.addView(hint);
                        // Buttons stay inert for a short moment to avoid accidental taps.
                        long enableAt = SystemClock.uptimeMillis() + 600L;
                        // Every DelayedButton is given the same enableAt, which matches the 600 ms
                        // delay of the EnableViewsRunnable posted below.
                        ArrayList<DelayedButton> buttons = new ArrayList<>();
                        // Button set: with an alternative, the primary uses a different label and
                        // a secondary button appears; with no alternative but allowAlways, the
                        // secondary offers the always choice; with neither, only primary and a
                        // full-width cancel are shown.
                        boolean hasAlternative = request.visualScope != null;
                        boolean offerAlways = !hasAlternative && request.allowRound;
                        DelayedButton primary = new DelayedButton(overlay, service, enableAt);
                        primary.setText(ResourceStrings.get(service, hasAlternative ? 2131624278 : 2131624082));
                        overlay.styleButton(primary, palette.accentColor, palette.onSendColor, palette);
                        // Each ChoiceClickListener gets the button's flag, the request, the
                        // overlay and an index, 0 here for the primary and 1 for the secondary.
                        primary.setOnClickListener(new PermissionClickListener(hasAlternative, requestContext, overlay, 0));
                        buttons.add(primary);
                        LinearLayout.LayoutParams primaryParams = new LinearLayout.LayoutParams(-1, AnimationUtils.dpToPxInt(service, 46));
                        primaryParams.bottomMargin = AnimationUtils.dpToPxInt(service, 8);
                        card.addView(primary, primaryParams);
                        // Cancel is a text button wired to DismissClickListener, given a
                        // transparent outlined background with a ripple in the palette's colours.
                        View cancel = overlay.createButton(ResourceStrings.get(service, 2131624094), palette.textPrimary, palette,
                                new DismissClickListener(0, requestContext, overlay));
                        ColorStateList ripple = ColorStateList.valueOf(palette.rippleColor);
                        GradientDrawable outline = new GradientDrawable();
                        outline.setCornerRadius(AnimationUtils.dpToPxInt(service, 14));
                        outline.setStroke(AnimationUtils.dpToPxInt(service, 1), palette.inputSurface);
                        outline.setColor(0);
                        cancel.setBackground(new RippleDrawable(ripple, outline, null));
                        // Cancel takes the full width only when it is the sole companion to the
                        // primary; otherwise it shares a row equally with the secondary button.
                        if (!offerAlways && !hasAlternative) {
                            card.addView(cancel, new LinearLayout.LayoutParams(-1, AnimationUtils.dpToPxInt(service, 46)));
                        } else {
                            DelayedButton secondary = new DelayedButton(overlay, service, enableAt);
                            secondary.setText(ResourceStrings.get(service, offerAlways ? 2131624083 : 2131624082));
                            overlay.styleButton(secondary, palette.accentSurface, palette.onAccentSurface, palette);
                            secondary.setOnClickListener(new PermissionClickListener(offerAlways, requestContext, overlay, 1));
                            buttons.add(secondary);
                            LinearLayout row = new LinearLayout(service);
                            row.setGravity(16);
                            row.addView(secondary, new LinearLayout.LayoutParams(0, AnimationUtils.dpToPxInt(service, 46), 1.0F));
                            ViewGroup.MarginLayoutParams cancelParams = new LinearLayout.LayoutParams(0, AnimationUtils.dpToPxInt(service, 46), 1.0F);
                            cancelParams.setMarginStart(AnimationUtils.dpToPxInt(service, 8));
                            row.addView(cancel, cancelParams);
                            card.addView(row);
                        }
                        root.addView(card, new FrameLayout.LayoutParams(-1, -2));
                        // Buttons start at half opacity as a visual cue for the inert period.
                        for (DelayedButton button : buttons) {
                            button.setAlpha(0.5F);
                        }
                        overlay.handler.postDelayed(new EnableViewsRunnable(0, buttons), 600L);
                        // The countdown is built now but started only after the window has been
                        // added.
                        CountdownRunnable countdown = new CountdownRunnable(deadline, countdownView, overlay, requestContext, 0);
                        overlay.initLayout(root);
                        WindowManager.LayoutParams windowParams = overlay.createLayoutParams(false);
                        overlay.attachWithInsets(root, windowParams, false);
                        // If the window cannot be added, nothing is recorded and the prompt
                        // reports false.
                        if (overlay.addOverlay(root, windowParams)) {
                            // State is recorded only for a still-unanswered request;
                            // currentRequest set here is the request a later prompt will deny.
                            if (requestContext.result == null) {
                                overlay.confirmWindow = new TaggedTriple(root, windowParams, countdown, 9);
                                root.addOnLayoutChangeListener(overlay.layoutListener);
                                overlay.pendingConfirm = requestContext;
                                // The countdown runs once immediately so the remaining time is
                                // filled in before the card animates in.
                                countdown.run();
                                overlay.animateIn(root);
                                overlay.requestMode(HoldReason.CONFIRM);
                                overlay.refreshUi(true);
                                shown = true;
                            } else {
                                // Answered while the window was being added.
                                overlay.removeOverlay(root);
                                shown = false;
                            }
                        } else {
                            shown = false;
                        }
                    } else {
                        shown = false;
                    }
                    // Returned boxed as a Boolean telling the caller whether the prompt is on
                    // screen.
                    return shown;
                }
                case 5: {
                    Object obj3;
                    Function0 thunk = (Function0) this.owner;
                    final ErrorHandler2 runner = (ErrorHandler2) this.payload;
                    final MethodResult result = (MethodResult) this.target;
                    // The thunk's outcome, success or any throwable, is wrapped as a kotlin
                    // Result, so nothing thrown by it escapes this branch.
                    try {
                        obj3 = thunk.invoke();
                    } catch (Throwable th) {
                        obj3 = ProviderHelpers.failure(th);
                    }
                    // Delivery is posted to the runner's Handler, so the MethodResult is completed
                    // on that Handler's thread, not on the thread running this branch.
                    runner.handler.post(new ResultDelivery(obj3, result, 1));
                    return Unit.INSTANCE;
                }
                case 6: {
                    BufferedReader reader = (BufferedReader) this.owner;
                    WebEngineLauncher launcher = (WebEngineLauncher) this.payload;
                    String channel = (String) this.target;
                    // One registry parses every line, so any state it keeps carries over between
                    // lines of the same stream.
                    EncodingRegistry brace = new EncodingRegistry();
                    try {
                        LineSequence lines = new LineSequence(2, reader);
                        // The sequence is wrapped so it can be iterated only once; the reader is
                        // consumed as it goes.
                        Iterator it = SequencesKt.constrainOnce(lines).iterator();
                        while (it.hasNext()) {
                            String line = (String) it.next();
                            // Every line reaches the listener with the channel name and its parsed
                            // form.
                            launcher.logger.onLine(line, channel, brace.parse(line));
                            // Token scanning stops as soon as the launcher records that a token
                            // was seen.
                            if (!launcher.ready) {
                                launcher.handleOutputLine(line);
                            }
                        }
                    } catch (Throwable th2) {
                        // On failure the reader is closed with the failure attached and the
                        // throwable rethrown; an Exception is then swallowed and Unit returned,
                        // while an Error passes on to the outer catch.
                        try {
                            Closeables.closeFinally(reader, th2);
                            throw th2;
                        } catch (Exception e) {
                            return Unit.INSTANCE;
                        }
                    }
                    // After the stream ends normally the reader is closed and any close failure is
                    // ignored.
                    try {
                        reader.close();
                    } catch (Exception e) {
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    WebEngineLauncher launcher = (WebEngineLauncher) this.owner;
                    String token = (String) this.payload;
                    String url = (String) this.target;
                    // The port gets up to 90 s to start accepting connections.
                    long timeoutMillis = 90000;
                    long deadline = System.currentTimeMillis() + timeoutMillis;
                    // Polling also ends early when the launcher is stopped or its process is
                    // missing or has exited.
                    while (System.currentTimeMillis() < deadline && !launcher.stopRequested) {
                        Process process = launcher.process;
                        if (process == null || !process.isAlive()) {
                            break;
                        }
                        int port = launcher.port;
                        boolean reachable = false;
                        try {
                            Socket socket = new Socket();
                            try {
                                // Each probe waits at most 500 ms to connect on the loopback
                                // address.
                                socket.connect(new InetSocketAddress("127.0.0.1", port), 500);
                            } catch (Throwable th4) {
                                Closeables.closeFinally(socket, th4);
                                throw th4;
                            }
                            // The probe socket is closed right away; a successful connect alone
                            // marks the port reachable.
                            socket.close();
                            reachable = true;
                        } catch (Exception e3) {
                        }
                        if (reachable) {
                            launcher.logger.onReady(launcher, token, url);
                            return Unit.INSTANCE;
                        }
                        // The thread sleeps 250 ms between probes, so one failed round takes at
                        // most about 750 ms.
                        Thread.sleep(250);
                    }
                    // An error is reported only when the time ran out while the process was still
                    // alive and the launcher not stopped; an exited process or a stop ends
                    // silently.
                    if (!launcher.stopRequested) {
                        Process process2 = launcher.process;
                        if (process2 != null && process2.isAlive()) {
                            launcher.failStart("token seen but port " + launcher.port + " never accepted connections");
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    Object obj4;
                    Function0 thunk2 = (Function0) this.owner;
                    final ErrorHandler2 errorHandler = (ErrorHandler2) this.payload;
                    final MethodResult result2 = (MethodResult) this.target;
                    try {
                        obj4 = thunk2.invoke();
                    } catch (Throwable th6) {
                        obj4 = ProviderHelpers.failure(th6);
                    }
                    // Same pattern as kind 5, except the error handler itself is handed to
                    // ResultDelivery alongside the outcome.
                    errorHandler.handler.post(new ResultDelivery(obj4, result2, errorHandler));
                    return Unit.INSTANCE;
                }
                case 9: {
                    ActiveRequest activeRequest = (ActiveRequest) this.owner;
                    RequestOutcome outcome = (RequestOutcome) this.payload;
                    String str = outcome.reason;
                    Function1 emitDone = (Function1) this.target;
                    // current is true only for an active request whose reason is neither "stale"
                    // nor "cancelled". Example: active with reason "done" gives current true and
                    // reason "done"; inactive with reason "done" gives current false and reason
                    // "stale".
                    if (activeRequest.isActive()) {
                        if (!Checks.areEqual(str, "stale") && !Checks.areEqual(str, "cancelled")) {
                            i = 1;
                        }
                    }
                    // The emitted map always has result, current and reason; the reason is
                    // replaced by "stale" whenever current is false.
                    emitDone.invoke(MapFactory.of(new EventEntry("result", outcome.result), new EventEntry("current", Boolean.valueOf(i != 0)), new EventEntry("reason", i != 0 ? str : "stale")));
                    return Unit.INSTANCE;
                }
                case 10: {
                    ArrayList<Uri> uriList = (ArrayList) this.owner;
                    FrameBuffer buffer = (FrameBuffer) this.payload;
                    FileSelectorPlugin plugin = (FileSelectorPlugin) this.target;
                    ArrayList<FrameEntry> frames = new ArrayList<>(CollectionCopier.sizeHint(uriList));
                    // Every URI must use the content scheme; the first one that does not rejects
                    // the whole batch before anything is added to the buffer.
                    for (Uri uri : uriList) {
                        if (!Checks.areEqual(uri.getScheme(), "content")) {
                            ErrorThrower.reject("unsupported URI");
                            return null;
                        }
                        Long size = null;
                        String displayName = "file";
                        Context context = plugin.context;
                        if (context == null) {
                            Checks.throwUninitialized("context");
                            throw null;
                        }
                        // The metadata query is tied to the buffer's cancellation signal, so
                        // cancelling the buffer can interrupt it.
                        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_display_name", "_size"}, null, null, null, buffer.task);
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    int nameIdx = cursor.getColumnIndex("_display_name");
                                    int sizeIdx = cursor.getColumnIndex("_size");
                                    // A missing or null column keeps the defaults: the name "file"
                                    // and an unknown size.
                                    if (nameIdx >= 0 && !cursor.isNull(nameIdx)) {
                                        displayName = cursor.getString(nameIdx);
                                    }
                                    if (sizeIdx >= 0 && !cursor.isNull(sizeIdx)) {
                                        long sizeValue = cursor.getLong(sizeIdx);
                                        // A negative reported size is treated as unknown rather
                                        // than kept.
                                        size = sizeValue < 0 ? null : sizeValue;
                                    }
                                }
                            } catch (Throwable th7) {
                                try {
                                    throw th7;
                                } catch (Throwable th8) {
                                    Closeables.closeFinally(cursor, th7);
                                    throw th8;
                                }
                            }
                            cursor.close();
                        }
                        // Keep only the last path segment, without control characters, at most 128 chars.
                        String cleaned = LineSplitter.afterLast(displayName, '/', displayName);
                        // Both separators are stripped in turn; for example "a/b\\c.txt" becomes
                        // "b\\c.txt" and then "c.txt".
                        String baseName = LineSplitter.afterLast(cleaned, '\\', cleaned);
                        StringBuilder sb = new StringBuilder();
                        int length = baseName.length();
                        for (int i2 = 0; i2 < length; i2++) {
                            char it2 = baseName.charAt(i2);
                            // Characters below space and DEL are dropped; everything else,
                            // including non-ASCII text, is kept.
                            if (it2 >= ' ' && it2 != 127) {
                                sb.append(it2);
                            }
                        }
                        String sanitized = sb.toString();
                        // Example: a 130-character name whose characters at indexes 127 and 128
                        // form a surrogate pair is cut to 127 characters instead of 128.
                        int maxLength = 128;
                        if (sanitized.length() > 128 && Character.isHighSurrogate(sanitized.charAt(127))
                                && Character.isLowSurrogate(sanitized.charAt(128))) {
                            // Do not cut a surrogate pair in half.
                            maxLength = 127;
                        }
                        String bounded = LineSplitter.take(maxLength, sanitized);
                        // A name made only of invisible characters falls back to "file".
                        String displayName2 = null;
                        for (int i3 = 0; i3 < bounded.length(); i3++) {
                            char ch = bounded.charAt(i3);
                            // A character counts as visible when it is not whitespace, not DEL or
                            // a C1 control in the range up to U+009F, and not the byte-order mark
                            // U+FEFF.
                            if (!CharUtils.isWhitespace(ch) && (ch < '\u007f' || ch >= '\u00a0') && ch != '\ufeff') {
                                displayName2 = bounded;
                                break;
                            }
                        }
                        if (displayName2 == null) {
                            displayName2 = "file";
                        }
                        Context context2 = plugin.context;
                        if (context2 != null) {
                            // The resolver's type is kept only if it is a plain type/subtype, each
                            // part starting with a letter or digit and at most 64 characters;
                            // "text/plain" passes, "text/plain; charset=utf-8" or null becomes
                            // application/octet-stream.
                            String rawMime = context2.getContentResolver().getType(uri);
                            String safeMime = "application/octet-stream";
                            if (rawMime != null) {
                                Pattern compile = Pattern.compile("^[A-Za-z0-9][A-Za-z0-9!#$&^_.+-]{0,63}/[A-Za-z0-9][A-Za-z0-9!#$&^_.+-]{0,63}$");
                                if (!compile.matcher(rawMime).matches()) {
                                    rawMime = null;
                                }
                                if (rawMime == null) {
                                    rawMime = "application/octet-stream";
                                }
                                safeMime = rawMime;
                            }
                            // Each file gets a random UUID string as its handle, which later chunk
                            // reads use as the key for per-file byte counts.
                            frames.add(new FrameEntry((String) Objects.requireNonNull(UUID.randomUUID().toString()), uri, displayName2, size, safeMime));
                        } else {
                            Checks.throwUninitialized("context");
                            throw null;
                        }
                    }
                    // All limit checks run after every URI has been resolved and before the buffer
                    // is touched.
                    BlockConfig blockConfig = buffer.config;
                    ArrayList<Long> sizes = new ArrayList<>(CollectionCopier.sizeHint(frames));
                    for (FrameEntry frameEntry : frames) {
                        sizes.add(frameEntry.size);
                    }
                    int maxFiles = blockConfig.maxFiles;
                    // The batch must hold between 1 and maxFiles files, so an empty selection is
                    // rejected as too-many-files.
                    if (!(1 <= sizes.size() && sizes.size() <= maxFiles)) {
                        ErrorThrower.reject("too-many-files");
                        return null;
                    }
                    // Files of unknown size skip this check; their bytes are still limited later
                    // while being read.
                    for (Long it4 : sizes) {
                        if (it4 != null) {
                            long value = it4.longValue();
                            if (!(0 <= value && value <= blockConfig.maxFileBytes)) {
                                ErrorThrower.reject("too-large");
                                return null;
                            }
                        }
                    }
                    // Only known sizes are summed; for example sizes 10, unknown and 20 give a
                    // total of 30.
                    long sizeTotal = 0;
                    for (Long it5 : sizes) {
                        if (it5 != null) {
                            sizeTotal += it5.longValue();
                        }
                    }
                    if (!(sizeTotal <= blockConfig.maxTotalBytes)) {
                        ErrorThrower.reject("too-large");
                        return null;
                    }
                    // Entries are appended under the list's lock, and only after all checks pass,
                    // so a rejected batch leaves the buffer unchanged.
                    synchronized (buffer.frames) {
                        buffer.frames.addAll(frames);
                    }
                    // Returns one map per file with handle, name, bytes (null when unknown) and
                    // mediaType.
                    ArrayList described = new ArrayList(CollectionCopier.sizeHint(frames));
                    for (FrameEntry frameEntry2 : frames) {
                        described.add(MapFactory.of(new EventEntry("handle", frameEntry2.handle), new EventEntry("name", frameEntry2.name), new EventEntry("bytes", frameEntry2.size), new EventEntry("mediaType", frameEntry2.mediaType)));
                    }
                    return described;
                }
                case 11: {
                    FrameEntry entry = (FrameEntry) this.owner;
                    FileSelectorPlugin plugin = (FileSelectorPlugin) this.payload;
                    FrameBuffer buffer = (FrameBuffer) this.target;
                    // An exhausted entry returns null, which is also what end of file returns
                    // below.
                    if (entry.exhausted) {
                        return null;
                    }
                    // The stream is opened lazily on the first call and cached on the entry, so
                    // later calls continue where the previous one stopped.
                    FileInputStream fileInputStream = entry.stream;
                    FileInputStream input = fileInputStream;
                    if (fileInputStream == null) {
                        Context context3 = plugin.context;
                        if (context3 != null) {
                            AssetFileDescriptor afd = context3.getContentResolver().openAssetFileDescriptor(entry.uri, "r", buffer.task);
                            if (afd == null) {
                                Errors.fail("cannot read selected file");
                                return null;
                            }
                            try {
                                FileInputStream createInputStream = afd.createInputStream();
                                entry.stream = createInputStream;
                                input = createInputStream;
                            } catch (Exception e8) {
                                afd.close();
                                throw e8;
                            }
                        } else {
                            Checks.throwUninitialized("context");
                            throw null;
                        }
                    }
                    // A buffer that is no longer open closes the stream and fails with "cancelled"
                    // instead of reading.
                    if (!buffer.active) {
                        input.close();
                        Errors.fail("cancelled");
                        return null;
                    }
                    BlockConfig blockConfig2 = buffer.config;
                    String key = entry.handle;
                    int maxFileBytes = blockConfig2.maxFileBytes;
                    // Bytes already read for this handle; a missing entry counts as zero.
                    Integer alreadyRead = (Integer) ((LinkedHashMap) blockConfig2.bytesPerHandle).get(key);
                    // One more byte than allowed is read so that an oversized file is detected.
                    int min = Math.min(65536, Math.min(maxFileBytes - (alreadyRead != null ? alreadyRead.intValue() : 0) + 1, (int) (blockConfig2.maxTotalBytes - blockConfig2.bytesRead + 1)));
                    // Example: maxFileBytes 100000 with 90000 already read and maxTotalBytes
                    // 1000000 with 500000 read gives min(65536, 10001, 500001) = 10001 bytes.
                    byte[] bArr = new byte[min];
                    int len = input.read(bArr);
                    // A zero-length read fails outright; a negative length marks end of file.
                    if (len == 0) {
                        Errors.fail("empty file chunk");
                        return null;
                    } else if (len < 0) {
                        input.close();
                        entry.stream = null;
                        entry.exhausted = true;
                        return null;
                    } else {
                        BlockConfig blockConfig3 = buffer.config;
                        String key2 = entry.handle;
                        Map map = (Map) blockConfig3.bytesPerHandle;
                        Integer num2 = (Integer) map.get(key2);
                        int prevSize = num2 != null ? num2.intValue() : 0;
                        // The sum is done in long so a large count cannot overflow before the
                        // comparison.
                        long newSize = prevSize + (long) len;
                        // Continuing the example, reading all 10001 bytes gives 100001, above
                        // maxFileBytes, so the chunk is rejected as too-large and no counter
                        // changes.
                        if (!(0 <= len && newSize <= blockConfig3.maxFileBytes && blockConfig3.bytesRead + (long) len <= blockConfig3.maxTotalBytes)) {
                            ErrorThrower.reject("too-large");
                            return null;
                        } else {
                            // Per-file and total counters advance by len, and only the bytes
                            // actually read are returned, trimmed from the buffer.
                            map.put(key2, Integer.valueOf((int) newSize));
                            blockConfig3.bytesRead += len;
                            return Arrays.copyOf(bArr, len);
                        }
                    }
                }
                case 12:
                    ((WindowManager) this.owner).addView((View) this.payload, (WindowManager.LayoutParams) this.target);
                    return Unit.INSTANCE;
                case 13: {
                    OverlayRequest request = (OverlayRequest) this.owner;
                    MenuIcon type = (MenuIcon) this.payload;
                    PetSession strings = (PetSession) this.target;
                    // A menu tap for a request that is no longer active does nothing and returns
                    // Unit.
                    if (PetOverlayController.isActive(request)) {
                        // Any handled tap counts as user interaction at the current wall-clock
                        // time.
                        PetOverlayController.state.markInteraction(System.currentTimeMillis());
                        switch (type) {
                            case ASK:
                            case NEW_CHAT:
                                PetOverlayController.dismissRadialMenu(true);
                                boolean isNewChat = false;
                                if (type == MenuIcon.NEW_CHAT) {
                                    isNewChat = true;
                                }
                                // Both chat items close the menu and start a chat; the new-chat
                                // flag is true only for NEW_CHAT.
                                PetOverlayController.openAskBar(isNewChat);
                                return Unit.INSTANCE;
                            case SCREENSHOT:
                                OverlayRequest expected = PetOverlayController.petSlot;
                                OverlayRequest overlayRequest = expected;
                                // The screenshot path checks the current petSlot, not the request
                                // that opened the menu.
                                if (PetOverlayController.isActive(overlayRequest)) {
                                    CallbackAdapter gate = PetOverlayController.suppressor;
                                    ConfirmState installToken = null;
                                    // A new active ConfirmState is installed as pending only
                                    // when the gate is not busy; otherwise token stays null and
                                    // the tap is ignored.
                                    if (gate.value == null) {
                                        ConfirmState created = new ConfirmState();
                                        created.confirmed = true;
                                        gate.value = created;
                                        installToken = created;
                                    }
                                    ConfirmState token = installToken;
                                    if (token != null) {
                                        // Every overlay piece and auto-hide are put away and
                                        // capturing is set before the pet itself is hidden.
                                        PetOverlayController.dismissRadialMenu(false);
                                        PetOverlayController.hideBubble();
                                        PetOverlayController.hideComposer();
                                        PetOverlayController.hideToolbar();
                                        PetOverlayController.cancelAutoHide();
                                        PetOverlayController.setCapturing(true);
                                        View view = PetOverlayController.spriteView;
                                        // Any running animation on the pet view is cancelled so it
                                        // cannot make the view reappear.
                                        ViewPropertyAnimator align = view != null ? view.animate() : null;
                                        if (align != null) {
                                            align.cancel();
                                        }
                                        View view2 = PetOverlayController.spriteView;
                                        if (view2 != null) {
                                            view2.setVisibility(4);
                                        }
                                        // The pet is marked invisible and the layout refreshed
                                        // before capture continues.
                                        PetOverlayController.visible = false;
                                        PetOverlayController.refreshOverlay();
                                        Context context4 = PetOverlayController.appContext;
                                        if (context4 != null) {
                                            // The continuation receives the claimed token and the
                                            // slot checked above.
                                            PetScreenshots.launch(context4, new ContinuationHandler(token, overlayRequest, 15));
                                            return Unit.INSTANCE;
                                        }
                                        Checks.throwUninitialized("app");
                                        throw null;
                                    }
                                }
                                return Unit.INSTANCE;
                            case SNOOZE:
                                PetOverlayController.dismissRadialMenu(false);
                                PetOverlayController.snooze();
                                return Unit.INSTANCE;
                            case SETTINGS:
                                PetOverlayController.dismissRadialMenu(false);
                                // The settings request is flagged before update runs; pending
                                // changes are applied only when there are some.
                                PetOverlayController.settingsRequested = true;
                                PetOverlayController.update(null, null, null);
                                if (PetOverlayController.pendingChanges > 0) {
                                    PetOverlayController.applyPendingChanges();
                                    return Unit.INSTANCE;
                                }
                                return Unit.INSTANCE;
                            case SWITCH_HOST:
                                // Without a radial menu view or its layout parameters the host
                                // switch does nothing.
                                RadialMenuView menu = PetOverlayController.radialMenu;
                                if (menu == null) {
                                    return Unit.INSTANCE;
                                }
                                WindowManager.LayoutParams lp = PetOverlayController.radialMenuParams;
                                if (lp == null) {
                                    return Unit.INSTANCE;
                                }
                                PetSession session = PetOverlayController.state.session;
                                Iterable hosts = session != null ? session.hosts : null;
                                // A missing session or host list falls back to EmptyList.INSTANCE.
                                if (hosts == null) {
                                    hosts = EmptyList.INSTANCE;
                                }
                                ArrayList rows = new ArrayList(CollectionCopier.sizeHint(hosts));
                                for (HostEntry hostItem : (Iterable<HostEntry>) hosts) {
                                    // Each row's action is a DispatchingCallable bound to the
                                    // menu's request and that host.
                                    rows.add(new MenuRow(hostItem.id, hostItem.label, null, null, new DispatchingCallable(request, hostItem, 21), 12));
                                }
                                menu.setRows(rows);
                                // If the menu window cannot be added the menu is closed instead of
                                // placed.
                                if (PetOverlayController.addMenuWindow(menu, lp)) {
                                    PetOverlayController.placeMenu(menu, lp);
                                    PetOverlayController.trackMenuOwner(request);
                                    return Unit.INSTANCE;
                                }
                                PetOverlayController.dismissRadialMenu(false);
                                return Unit.INSTANCE;
                            case STOP:
                                PetOverlayController.dismissRadialMenu(true);
                                // host and sessionId are sent as null when no strings object was
                                // passed.
                                EventEntry hostEntry = new EventEntry("host", strings != null ? strings.host : null);
                                EventEntry sessionEntry = new EventEntry("sessionId", strings != null ? strings.sessionId : null);
                                PetOverlayController.sendEvent("stop", MapFactory.of(hostEntry, sessionEntry), new DispatchFunction(7));
                                return Unit.INSTANCE;
                            default:
                                // Any enum value not listed is handed to ErrorThrower.noMatch.
                                ErrorThrower.noMatch();
                                return null;
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 14:
                    ((PhoneBridge) this.owner).acceptTcpLoop((ServerSocket) this.payload, ((BridgeEndpoint) this.target).token);
                    return Unit.INSTANCE;
                case 15: {
                    PhoneBridge bridge = (PhoneBridge) this.owner;
                    LocalServerSocket server = (LocalServerSocket) this.payload;
                    String nonce = (String) this.target;
                    Function1 log = bridge.logger;
                    // Accepts connections for as long as the bridge is running with this nonce; a
                    // change of nonce ends the loop.
                    while (bridge.isCurrentSession(nonce)) {
                        LocalSocket accepted;
                        try {
                            accepted = server.accept();
                        } catch (Exception e12) {
                            if (bridge.isCurrentSession(nonce)) {
                                log.invoke("[dsh-app] phone bridge: accept failed: " + e12.getMessage());
                            }
                            break;
                        }
                        if (bridge.isCurrentSession(nonce)) {
                            // peerUid stays -1 when the credentials cannot be read, so such a
                            // connection is always refused.
                            int peerUid = -1;
                            try {
                                peerUid = accepted.getPeerCredentials().getUid();
                            } catch (Exception e9) {
                            }
                            // Only connections from this app's own uid are served.
                            if (peerUid != android.os.Process.myUid()) {
                                log.invoke("[dsh-app] phone bridge: refused a connection from uid " + peerUid);
                                try {
                                    accepted.close();
                                } catch (Throwable th9) {
                                    FailureFactory.create(th9);
                                }
                                // A refused socket is closed, with close failures captured, and
                                // the loop waits for the next connection.
                                continue;
                            }
                            InputStream input3 = accepted.getInputStream();
                            OutputStream output = accepted.getOutputStream();
                            // Accepted connections are handed to the bridge with their streams,
                            // the nonce and a callback bound to this socket.
                            bridge.handleConnection(accepted, input3, output, nonce, new CallbackDispatcher(bridge, accepted, 23));
                            continue;
                        }
                        // A connection accepted after the bridge stopped is closed and the loop
                        // ends.
                        try {
                            accepted.close();
                        } catch (Throwable th10) {
                            FailureFactory.create(th10);
                        }
                        break;
                    }
                    return Unit.INSTANCE;
                }
                case 16:
                    ((PhoneBridge) this.owner).acceptTcpLoop((ServerSocket) this.payload, (String) this.target);
                    return Unit.INSTANCE;
                case 17: {
                    final TaskRequest taskRequest = (TaskRequest) this.owner;
                    final PhoneController phoneController = (PhoneController) this.payload;
                    final ControlCommand command = (ControlCommand) this.target;
                    // Submits the request's channel, method, arguments and options to its runner
                    // with a ControlTask built from the controller and command, returning what
                    // submit returns.
                    return taskRequest.runner.submit(taskRequest.channel, taskRequest.method, taskRequest.arguments, taskRequest.options, new ControlTask(phoneController, command, 0), null);
                }
                case 18: {
                    final TaskRequest taskRequest2 = (TaskRequest) this.owner;
                    final PhoneController phoneController2 = (PhoneController) this.payload;
                    final java.util.Map map2 = (java.util.Map) this.target;
                    // Same as kind 17, but the task carries the argument map instead of a command.
                    return taskRequest2.runner.submit(taskRequest2.channel, taskRequest2.method, taskRequest2.arguments, taskRequest2.options, new ControlMapTask(phoneController2, map2, 1), null);
                }
                case 19: {
                    AppLauncher appLauncher = (AppLauncher) this.owner;
                    Refusal refusal = (Refusal) this.payload;
                    GridPosition gridPosition = (GridPosition) this.target;
                    // The key is the refusal reason prefixed with "refused:", so reason "x" looks
                    // up "refused:x".
                    String key = "refused:".concat(refusal.reason);
                    LaunchError error = LaunchError.fromKey(key);
                    // An unknown key leaves eventEntry null, which clears any earlier pending
                    // refusal.
                    if (error != null) {
                        eventEntry = new EventEntry(gridPosition, error);
                    }
                    appLauncher.pending = eventEntry;
                    return Unit.INSTANCE;
                }
                case 20: {
                    Completion completion = (Completion) this.owner;
                    AppLauncher launcher = (AppLauncher) this.payload;
                    GridPosition position = (GridPosition) this.target;
                    // The pending refusal is consumed here: completion gets its error or null.
                    EventEntry entry2 = launcher.pending;
                    if (entry2 != null) {
                        GridPosition pendingPosition = (GridPosition) entry2.first;
                        // The refusal only counts for the same, still present position.
                        if (!launcher.tracker.pending.contains(pendingPosition) || pendingPosition.taskId != position.taskId) {
                            entry2 = null;
                        }
                        obj = entry2 != null ? (LaunchError) entry2.second : null;
                    }
                    // pending is cleared on every call, so a refusal is reported at most once.
                    completion.value = obj;
                    launcher.pending = null;
                    return Unit.INSTANCE;
                }
                case 21:
                    // Submits the prompt text for the given grid position with no second argument
                    // and returns the submit result.
                    return ((PromptHandler) this.owner).submit((String) this.payload, null, (GridPosition) this.target);
                case 22:
                    // Kinds 22 to 28 delegate to the private helpers above.
                    return updateName();
                case 23:
                    return snapshot();
                case 24:
                    return checkSameState();
                case 25:
                    return connectAdb();
                case 26:
                    return configureShell();
                case 27:
                    return pairAdbDevice();
                case 28:
                    return pairWithCode();
                default: {
                    // Reached for any kind outside 0 to 28.
                    View view3 = (View) this.owner;
                    VisibilityHolder holder = (VisibilityHolder) this.payload;
                    PhoneSelfCheckTargetActivity activity = (PhoneSelfCheckTargetActivity) this.target;
                    // A null view counts as detached, same as a view no longer attached to a
                    // window.
                    if (view3 == null || !view3.isAttachedToWindow()) {
                        SelfCheckSession session = holder.session;
                        synchronized (session.lock) {
                            // Only the session still waiting on this exact activity is completed;
                            // notifyAll wakes every thread waiting on session.lock.
                            if (session.activity == activity && session.awaiting) {
                                session.completion = new Object();
                                session.attached = false;
                                session.lock.notifyAll();
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable leaves invoke unchanged, so checked exceptions such as IOException
            // or InterruptedException reach the caller without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
