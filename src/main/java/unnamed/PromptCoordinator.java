/*
 * Coordinates prompts that worker threads raise and that are shown on the main thread:
 * confirmations, handoffs and forwarded requests. Each entry point checks the thread and the
 * owning task, then builds a PromptChannel. It asks requestManager.tryStart for a PromptState and
 * hands it to bindSession, which posts the presentation to the main looper. Blocking entry points
 * then wait in state.await() and map the outcome onto their own result enum. Prompts are drawn on
 * the activity that updateActivity tracks. pendingCallback pairs the state on screen with the
 * callback that hides it, and clearPending consumes that pair.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.LinkedHashMap;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PromptCoordinator implements PromptHandler {
    /**
     * Default tracker: the interface methods pass it to requestHandoff and requestConfirmation,
     * and handleRequest falls back to it when a request names no task.
     */
    public final TaskTracker policy;
    public final PhonePromptHelper eventSink;
    /**
     * Written only by updateActivity; showPrompt draws into it when isActivityAlive agrees.
     */
    public Activity activity;
    /**
     * The owner that last supplied a non-null activity; it is null while no activity is held.
     */
    public Object lastOwner;
    public final kotlin.jvm.functions.Function0 isStaleCheck;
    public final PermissionCheck permissionChecker;
    public final kotlin.jvm.functions.Function0 isEnabledCheck;
    public final PromptRegistry requestManager;
    public final Handler handler;
    public final CacheEntry2 settings;
    public final PromptCallback stateLookup;
    /**
     * Set by tryShowPrompt after a successful show, and cleared and invoked by clearPending.
     */
    public EventEntry pendingCallback;

    public PromptCoordinator(Context context, TaskTracker policy, kotlin.jvm.functions.Function0 isEnabledCheck, kotlin.jvm.functions.Function0 isStaleCheck, PhonePromptHelper eventSink, PermissionCheck permissionChecker, CacheEntry2 settings, PromptCallback stateLookup) {
        this.policy = policy;
        this.isEnabledCheck = isEnabledCheck;
        this.isStaleCheck = isStaleCheck;
        this.eventSink = eventSink;
        this.permissionChecker = permissionChecker;
        this.settings = settings;
        this.stateLookup = stateLookup;
        // Bound to the main looper so worker threads can post presentation work and delayed
        // retries to the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        PromptDefaults defaults = PromptDefaults.INSTANCE;
        AnimationType history = new AnimationType(20);
        PromptRegistry registry = new PromptRegistry();
        registry.defaults = defaults;
        registry.history = history;
        // Reads of registry.current in this class synchronize on this lock.
        registry.lock = new Object();
        registry.entries = new LinkedHashMap<>();
        this.requestManager = registry;
    }

    public final boolean isActivityAlive() {
        Activity activity = this.activity;
        // False when there is no activity, when it is finishing or destroyed, or when
        // ActivityState.isActive reports it inactive.
        return (activity == null || activity.isFinishing() || activity.isDestroyed() || !ActivityState.isActive(activity)) ? false : true;
    }

    @Override
    public final PromptResult submit(String url, IdleOptions options, GridPosition callback) {
        // 600000 ms is also the upper clamp in requestHandoff, so URL handoffs get the longest
        // allowed wait.
        return requestHandoff(this.policy, null, url, 600000L, options, callback);
    }

    @Override
    public final void reportState(String url, kotlin.jvm.functions.Function1 location) {
        CacheEntry2 settings = this.settings;
        // The session is read before dispatch, so the handler is bound to the session that was
        // current when the event was sent.
        SessionState session = settings.currentSession();
        dispatchEvent(url, new BubbleActionHandler(location, settings, session, this.policy, 2));
    }

    @Override
    public final PermissionChoice confirm2(ConfirmRequest spec) {
        return requestConfirmation(this.policy, null, spec);
    }

    @Override
    public final PromptResult awaitResult(long timeoutMs, String key) {
        // The key is forwarded as the nonce argument, with no options.
        return awaitDecision(key, timeoutMs, null);
    }

    @Override
    public final PromptResult awaitDecision(String nonce, long timeoutMs, IdleOptions options) {
        TaskTracker policy = this.policy;
        // The owner comes from policy.handleFor(null); if that is null, requestHandoff returns
        // STOP.
        return requestHandoff(policy, null, nonce, timeoutMs, options, policy.handleFor(null));
    }

    public final void updateActivity(Object owner, Activity activity) {
        // The getClass() call is a null check: a null owner throws NullPointerException before any
        // state changes.
        owner.getClass();
        // A null activity from an owner other than lastOwner is ignored, so one owner's detach
        // cannot drop an activity that another owner attached. While lastOwner is null, every null
        // update is ignored.
        if (activity == null && this.lastOwner != owner) {
            return;
        }
        // When the activity changes and the registry's current prompt is the one displayed in APP
        // mode, that prompt is stopped as "stale", because its UI was drawn on the old activity.
        if (this.activity != activity) {
            PromptRegistry registry = this.requestManager;
            PromptState current;
            synchronized (registry.lock) {
                current = (PromptState) registry.current;
            }
            if (current != null) {
                EventEntry entry = this.pendingCallback;
                if (entry != null && ((PromptState) entry.first) == current) {
                    PromptSurface mode;
                    synchronized (current.lock) {
                        mode = current.mode;
                    }
                    if (mode == PromptSurface.APP) {
                        PromptRegistry registry1 = this.requestManager;
                        PromptState latest;
                        // current is read again under the registry lock, because it may have
                        // changed since the first read.
                        synchronized (registry1.lock) {
                            latest = (PromptState) registry1.current;
                        }
                        if (latest != null) {
                            latest.cancel("stale");
                        }
                    }
                }
            }
        }
        // lastOwner is cleared together with a null activity; a non-null activity is always
        // accepted.
        this.lastOwner = activity == null ? null : owner;
        this.activity = activity;
    }

    public final void clearPending() {
        EventEntry entry = this.pendingCallback;
        // The field is cleared before the callback runs, so a re-entrant call cannot invoke the
        // same callback twice.
        this.pendingCallback = null;
        if (entry != null) {
            Function0 callback = (Function0) entry.second;
            if (callback != null) {
                Object result;
                // A throwing hide callback is caught and wrapped, and the result is discarded, so
                // the failure never reaches the caller.
                try {
                    callback.invoke();
                    result = Unit.INSTANCE;
                } catch (Throwable t) {
                    result = ProviderHelpers.failureResult(t);
                }
            }
        }
    }

    public final PermissionChoice requestConfirmation(TaskTracker tracker, String key, ConfirmRequest spec) {
        // This method blocks in await(). On the main thread it returns UNAVAILABLE at once,
        // because waiting there would block the looper that presentation and retries are posted
        // to.
        if (Checks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            return PermissionChoice.UNAVAILABLE;
        }
        // spec.owner is preferred and the tracker's own handle is the fallback. STOP is returned
        // when neither exists or when the tracker no longer accepts the handle.
        GridPosition position = spec.owner;
        if (position == null) {
            position = tracker.handleFor(null);
            if (position == null) {
                return PermissionChoice.STOP;
            }
        }
        if (!tracker.accepts(position)) {
            return PermissionChoice.STOP;
        }
        ConfirmRequest displayedSpec = spec;
        if (key != null) {
            // A key prefixes the text: key "a" and sentence "Open?" give "[a]\nOpen?".
            displayedSpec = ConfirmRequest.copy(spec, ProviderHelpers.concatFour("[", key, "]\n", spec.sentence), null, 254);
        }
        PromptChannel request = new PromptChannel(PromptKind.NATIVE_CONFIRM, TextUtils2.truncate(4096, displayedSpec.sentence), displayedSpec, key, null, null, 48);
        // Clamped to 1..30000 ms: 0 becomes 1 and 60000 becomes 30000.
        long timeout = MathUtil.clamp(spec.timeoutMs, 1L, 30000L);
        PromptListener listener = new PromptListener(this, tracker, position, 0);
        PromptState state = this.requestManager.tryStart(null, tracker, request, timeout, listener);
        // A null state means the registry refused to start this prompt; handleRequest reports the
        // same case as "busy".
        if (state == null) {
            return PermissionChoice.UNAVAILABLE;
        }
        bindSession(state);
        PromptOutcome outcome = state.await();
        OutcomeStatus status = outcome.status;
        if (status == OutcomeStatus.STOPPED && outcome.error != null) {
            Reply.fail();
            return null;
        }
        // TIMEOUT and any status not listed here fall through to DENY.
        switch (status) {
            case ALLOW_ONCE:
                return PermissionChoice.ALLOW_ONCE;
            case ALLOW_APP:
                return PermissionChoice.ALLOW_APP_FOR_TASK;
            case ALLOW_VISUAL:
                return PermissionChoice.ALLOW_VISUAL_FOR_TASK;
            case STOPPED:
                return PermissionChoice.STOP;
            case UNAVAILABLE:
                return PermissionChoice.UNAVAILABLE;
            default:
                return PermissionChoice.DENY;
        }
    }

    /**
     * Returns false only for other actions; an intent with the prompt action counts as handled
     * even when nothing matches its nonce.
     */
    public final boolean handlePromptIntent(Intent intent) {
        intent.getClass();
        if (!Checks.areEqual(intent.getAction(), "io.github.taldafen.dsh_app.phone.OPEN_PROMPT")) {
            return false;
        }
        String stringExtra = intent.getStringExtra("phone_prompt_nonce");
        if (stringExtra != null) {
            PromptRegistry registry = this.requestManager;
            PromptState current;
            synchronized (registry.lock) {
                current = (PromptState) registry.current;
            }
            if (current != null) {
                PhonePromptRequest pending;
                // The nonce must equal the nonce of the current state's activeRequest, read under
                // the state's lock, so intents from earlier displays are ignored.
                synchronized (current.lock) {
                    PhonePromptRequest request = current.activeRequest;
                    if (request != null && Checks.areEqual(request.nonce, stringExtra)) {
                        pending = request;
                    } else {
                        pending = null;
                    }
                }
                // REVIEW prompts are resolved as OPEN. Other prompts drop the current display and
                // are shown again with force=true, which skips the permission check when no
                // activity is alive.
                if (pending != null && (pending.state.isCurrent(pending) && pending.interactive)) {
                    if (current.request.kind == PromptKind.REVIEW) {
                        pending.choose(PromptChoice.OPEN);
                    } else {
                        pending.dismiss();
                        clearPending();
                        showPrompt(current, true);
                    }
                }
            }
        }
        return true;
    }

    public final PromptResult requestHandoff(TaskTracker policy, String key, String msg, long timeoutMs, IdleOptions options, GridPosition owner) {
        // Same main-thread rule as requestConfirmation, but it yields STOP.
        if (Checks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            return PromptResult.STOP;
        }
        if (owner == null) {
            return PromptResult.STOP;
        }
        if (!policy.accepts(owner)) {
            return PromptResult.STOP;
        }
        PromptKind kind = PromptKind.HANDOFF;
        String sentence = TextUtils2.truncate(4096, key != null ? ProviderHelpers.concatFour("[", key, "]\n", msg) : msg);
        PromptChannel request = new PromptChannel(kind, sentence, null, key, null, options, 20);
        // Clamped to 1..600000 ms.
        long timeout = MathUtil.clamp(timeoutMs, 1L, 600000L);
        PromptListener listener = new PromptListener(this, policy, owner, 1);
        PromptState state = this.requestManager.tryStart(null, policy, request, timeout, listener);
        if (state == null) {
            return PromptResult.STOP;
        }
        bindSession(state);
        PromptOutcome outcome = state.await();
        OutcomeStatus status = outcome.status;
        if (status == OutcomeStatus.STOPPED && outcome.error != null) {
            Reply.fail();
            return null;
        }
        // Only CONTINUE and TIMEOUT pass through; every other status becomes STOP.
        switch (status) {
            case CONTINUE:
                return PromptResult.CONTINUE;
            case TIMEOUT:
                return PromptResult.TIMEOUT;
            default:
                return PromptResult.STOP;
        }
    }

    public final void runOnMainThread(Function0 block) {
        // On the main thread the block runs synchronously. Otherwise it is posted and runs later,
        // so callers cannot rely on it having run when this returns.
        if (Checks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            block.invoke();
        } else {
            this.handler.post(new MainThreadTask(2, block));
        }
    }

    /**
     * Never blocks: failures reply at once with "disabled", "stale" or "busy", and success replies
     * through the onFinish handler.
     */
    public final void handleRequest(PromptRequest request, Object source, Function0 gate, DispatchLambda reply) {
        source.getClass();
        if (!((Boolean) this.isEnabledCheck.invoke()).booleanValue()) {
            reply.invoke(ErrorReply.of("disabled"));
            return;
        }
        Number number = request.taskId;
        TaskTracker policy = null;
        GridPosition explicitOwner = null;
        if (number != null) {
            long longValue = number.longValue();
            // The tracker is looked up by task id and origin; a missing tracker ends in "stale".
            TaskTracker tracker = (TaskTracker) this.stateLookup.invoke(longValue, request.origin);
            if (tracker != null) {
                policy = tracker;
            }
        }
        // The default tracker is used only when the request names no task.
        if (policy == null && request.taskId == null) {
            policy = this.policy;
        }
        if (policy == null) {
            reply.invoke(ErrorReply.of("stale"));
            return;
        }

        Long taskId = request.taskId;
        // Without a task id, an owner handle is built from the default tracker only while that
        // tracker is not closed and its clock has reached openAt. With a task id, handleFor
        // decides.
        if (taskId == null) {
            synchronized (policy.lock) {
                if (!policy.closed && ((Number) policy.clock.invoke()).longValue() >= policy.openAt) {
                    explicitOwner = new GridPosition(policy.taskId, policy.generation, false);
                }
            }
        } else {
            explicitOwner = policy.handleFor(taskId);
        }
        // isStaleCheck rejects the request even when a valid owner exists.
        if (explicitOwner == null || ((Boolean) this.isStaleCheck.invoke()).booleanValue()) {
            reply.invoke(ErrorReply.of("stale"));
            return;
        }

        PromptChannel phonePromptRequest = new PromptChannel(request.kind, request.message, null, request.origin, request.label, null, 36);
        // Forwarded requests carry their own id and a fixed 30000 ms timeout; the DispatchThunk
        // receives the gate, the tracker and the owner.
        PromptState state = this.requestManager.tryStart(request.id, source, phonePromptRequest, 30000L, new DispatchThunk(gate, this, policy, explicitOwner, 17));
        if (state == null) {
            reply.invoke(ErrorReply.of("busy"));
            return;
        }
        // The reply handler is registered before bindSession starts the presentation.
        state.onFinish(new BubbleActionHandler(this, state, request, reply, 3));
        bindSession(state);
    }

    public final void dispatchEvent(String event, BubbleActionHandler location) {
        // The event goes to eventSink first and is then mirrored to the static main-screen overlay
        // when one is registered.
        this.eventSink.callback.invoke(event, location);
        OverlayController remoteControlOverlay = AppSingletons.mainScreen;
        if (remoteControlOverlay != null) {
            remoteControlOverlay.reportState(event, location);
        }
    }

    public final void bindSession(PromptState session) {
        ConfirmGuard confirmGuard = new ConfirmGuard(session, this, 7);
        DispatchLambda finishGuard = new DispatchLambda(this, confirmGuard, session, 8);
        // The finish guard is attached before presentation is posted, so it is in place even if
        // the state finishes before PromptPresenter runs.
        session.onFinish(finishGuard);
        runOnMainThread(new PromptPresenter(session, confirmGuard, this));
    }

    public final boolean tryShowPrompt(PromptState state, PromptSurface mode, Function1 show) {
        PhonePromptRequest request;
        // The first check keeps a finished state from clearing a prompt that is on screen. The
        // second check, together with outcome == null under the lock, installs a request only if
        // the state did not complete in between.
        if (!state.isPending()) {
            return false;
        }
        clearPending();
        mode.getClass();
        if (state.isPending()) {
            synchronized (state.lock) {
                if (state.outcome == null) {
                    // Each display gets a fresh nonce from nonceSupplier; handlePromptIntent
                    // matches intents against this activeRequest.
                    request = new PhonePromptRequest(state, mode, (String) state.nonceSupplier.invoke());
                    request.handler = show;
                    state.activeRequest = request;
                } else {
                    request = null;
                }
            }
        } else {
            request = null;
        }
        if (request == null) {
            return false;
        }
        Object result;
        try {
            // An exception from show is handled like a null hide callback: the request is
            // dismissed and false is returned.
            result = (Function0) show.invoke(request);
        } catch (Throwable t) {
            result = ProviderHelpers.failureResult(t);
        }

        Function0 callback = (Function0) (!(result instanceof Result.Failure) ? result : null);
        if (callback == null) {
            request.dismiss();
            return false;
        } else if (!request.state.isCurrent(request)) {
            callback.invoke();
            return false;
        } else {
            this.pendingCallback = new EventEntry(state, callback);

            PhonePromptHelper notifier = this.eventSink;
            DispatchingCallable w = new DispatchingCallable(notifier, request, 17);
            PromptState owner = request.state;
            // Apps also get a notification, unless the prompt is itself shown as one.
            if (request.surface != PromptSurface.NOTIFICATION && request.interactive && owner.isCurrent(request)) {
                // The notification's callback is run when the owning state finishes.
                Function0 notificationCallback = (Function0) w.invoke();
                if (notificationCallback != null) {
                    owner.onFinish(new CallbackDispatcher(2, notificationCallback));
                }
            }

            return true;
        }
    }

    public final void showPrompt(PromptState state, boolean force) {
        if (!state.isPending()) return;

        Activity activity = this.activity;
        if (activity == null || !this.isActivityAlive()) {
            if (!force) {
                PromptChannel channel = state.request;
                // Without force, permissionChecker decides from origin and label whether to wait
                // for an activity; a refusal completes the state as UNAVAILABLE.
                if (!((Boolean) this.permissionChecker.invoke(channel.origin, channel.label)).booleanValue()) {
                    PromptState.complete(state, OutcomeStatus.UNAVAILABLE, "unavailable", null, 4);
                    return;
                }
            }
            // Retry every 100 ms until an activity shows up, for at most 3 seconds.
            long deadline = Math.min(state.deadline, SystemClock.elapsedRealtime() + 3000L);
            PromptRetry retry = new PromptRetry(state, this, deadline);
            state.onFinish(new ContinuationHandler(this, retry, 21));
            this.handler.postDelayed(retry, 100L);
            return;
        }
        // If the prompt cannot be shown on a live activity, the state completes as UNAVAILABLE.
        if (!tryShowPrompt(state, PromptSurface.APP, new ActivityPromptLauncher(activity, 0))) {
            PromptState.complete(state, OutcomeStatus.UNAVAILABLE, "unavailable", null, 4);
        }
    }
}
