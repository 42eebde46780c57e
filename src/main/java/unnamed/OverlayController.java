/*
 * Drives the overlay windows of the phone accessibility service: a capsule that can open into a
 * card or shrink into a floating ball, a full-screen edge rim, and confirm and handoff windows.
 * All of them are added through WindowManager on the main-thread handler. Worker threads ask for
 * user decisions through confirm2 and awaitDecision. These build the window on the main thread
 * through runOnMainBlocking, then wait on the RequestContext latch until the UI or a timeout
 * completes it. FoldState holds the capsule's mode, hold reasons and deadlines: requestMode,
 * releaseMode, onIdle and onTick change it, and scheduleHide posts tickRunnable for the earliest
 * deadline. After each change, refreshUi, refreshLayout and updateVisibility recompute the views,
 * windows and rim, and HoldCounter hides every overlay while it is held.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;
import io.github.taldafen.dsh_app.phone.background.BackgroundPreview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Serves as both PromptHandler and PermissionHandler. Every window change happens on the main
 * looper, while the blocking prompt entry points refuse to run there and are meant for worker
 * threads.
 */
public final class OverlayController implements PromptHandler, PermissionHandler, CapsuleHost {
    /**
     * Set once by destroy and read from other threads; after it is set, refreshTracking starts no
     * new preview tracking.
     */
    public volatile boolean destroyed;
    /**
     * Confirm window stored as view, layout params and an optional runnable that cancelConfirm
     * unposts. While it is non-null, showConfirm opens nothing new and computeBottomLimit keeps
     * the capsule above it.
     */
    public TaggedTriple confirmWindow;
    /**
     * Handoff window in the same shape. While it is set, the capsule and ball are GONE, the rim is
     * hidden and showConfirm refuses to open.
     */
    public TaggedTriple handoffWindow;
    /**
     * Open confirm request. Together with pendingRequest it makes hasPendingWork true, which shows
     * the WAITING status and disables the controls. destroy completes it with STOP.
     */
    public RequestContext pendingConfirm;
    /**
     * Open prompt request; destroy completes it with STOP, and refreshTracking stays off while it
     * is set.
     */
    public RequestContext pendingPrompt;
    public volatile PhonePromptRequest pendingRequest;
    /**
     * When true, every overlay window carries FLAG_NOT_TOUCHABLE (0x10) so touches pass through,
     * and the rim is suppressed. setNotFocusable is the only method that changes it.
     */
    public boolean touchThrough;
    public Boolean darkAtCreate;
    public FloatingBallController ball;
    /**
     * Top of the input method window, captured when the capsule is created; computeBottomLimit
     * keeps the card above it.
     */
    public Integer imeTop;
    /**
     * Animator that moves the capsule window. It is cancelled and cleared before every direct
     * change to the capsule's x or y, so two movers never run at once.
     */
    public ValueAnimator runningAnimator;
    public IntPoint dragPosition;
    /**
     * While non-null, computeCardX uses its x instead of the anchor, and snapToEdge and
     * scheduleHide do nothing.
     */
    public IntPoint pendingPosition;
    /**
     * True once the ball has replaced the capsule on screen. It can differ from foldState.mode, so
     * requestMode compares the two before acting.
     */
    public boolean inBallMode;
    public volatile boolean paused;
    public volatile boolean editing;
    public volatile Boolean darkOverride;
    /**
     * Set while the ball slides onto the capsule in collapseToCapsule; the ball's slides to its
     * resting position are skipped meanwhile.
     */
    public boolean transitioning;
    public volatile UnlockOptions taskState;
    public volatile String appName;
    public volatile boolean locked;
    public volatile boolean reserved;
    public volatile String statusNote;
    public String pendingText;
    public TaskInfo task;
    public boolean stopped;
    /**
     * Title shown instead of the task title while running; cleared when the capsule is dismissed.
     */
    public String statusOverride;
    public CapsuleOverlay capsule;
    /**
     * Task id and capsule instance currently fed with background previews; refreshTracking
     * restarts tracking when either of them changes.
     */
    public Long trackedId;
    public CapsuleOverlay trackedCapsule;
    public final PhoneA11yService service;
    public final Handler handler;
    public final WindowManager windowManager;
    public final AccessibilityManager accessibilityManager;
    public final InputMethodManager inputMethodManager;
    public final SessionTarget dialogTarget;
    public final ActionSuggester suggester;
    /**
     * Identity under which this controller registers as a preview consumer, so stopTracking
     * removes exactly that registration.
     */
    public final Object consumerToken;
    public final PreviewLoader previewLoader;
    /**
     * Counts nested hide requests from updateHold. While it is held, overlays are INVISIBLE and
     * the rim is suppressed.
     */
    public final HoldCounter holds;
    public final FoldState foldState;
    public final WindowOverlay rim;
    public final Rect tmpRect;
    public final ConfirmLayoutListener layoutListener;
    public final ControllerRunnable tickRunnable;
    public final ControllerRunnable widthCheckRunnable;
    public final SharedPreferences prefs;
    /**
     * Alpha used while fold state is idle, kept between 0.3 and 1.0 with two decimals.
     */
    public float idleOpacity;
    public final PrefsListener prefsListener;
    /**
     * Anchor and vertical fraction for the capsule, loaded from preferences. computeCardTop puts
     * the capsule centre at that fraction of the usable height.
     */
    public CapsulePlacement placement;
    /** Keeps a burst of taps on the capsule from toggling it more than once. */
    public final ClickThrottle clickThrottle = new ClickThrottle(300L);
    /** Whether a drag of the capsule may collapse its card and dock it into the ball. */
    public final EdgeGestureState gestureState = new EdgeGestureState(this);

    /**
     * Builds every helper up front, loads opacity, anchor and height from the "dsh_phone_overlay"
     * preferences, and registers prefsListener, which destroy unregisters.
     */
    public OverlayController(PhoneA11yService phoneA11yService) {
        this.service = phoneA11yService;
        Looper mainLooper = Looper.getMainLooper();
        // All overlay work is posted to this main-looper handler, whatever thread calls in.
        this.handler = new Handler(mainLooper);
        this.windowManager = phoneA11yService.getSystemService(WindowManager.class);
        this.accessibilityManager = phoneA11yService.getSystemService(AccessibilityManager.class);
        this.inputMethodManager = phoneA11yService.getSystemService(InputMethodManager.class);
        this.dialogTarget = new SessionTarget();
        int i = 3;
        this.suggester = new ActionSuggester(3);
        this.consumerToken = new Object();
        CallbackDispatcher dispatcher = new CallbackDispatcher(7, this);
        this.previewLoader = new PreviewLoader(dispatcher);
        this.holds = new HoldCounter(5);
        this.foldState = new FoldState();
        // The rim window and its params are built once here and reused: createCapsule attaches it
        // and dismissCapsule removes it.
        WindowOverlay windowOverlay = new WindowOverlay();
        windowOverlay.windowManager = this.windowManager;
        windowOverlay.overlayView = new OverlayView(phoneA11yService);
        windowOverlay.frameDriver = new FrameDriver(true);
        // Full-screen, non-interactive layer that hosts the edge rim.
        WindowManager.LayoutParams rimParams = new WindowManager.LayoutParams(-1, -1, 2032, 792, -3);
        rimParams.gravity = 8388659;
        int sdk = Build.VERSION.SDK_INT;
        // Cutout handling is applied only from API 28, and API 30 and later get a different cutout
        // mode value than 28 and 29.
        if (sdk >= 28) {
            CutoutCompat.setCutoutMode(rimParams, sdk < 30 ? 1 : i);
        }
        // The insets helper is only called on API 30 and later; createLayoutParams uses the same
        // guard.
        if (sdk >= 30) {
            LayoutParamsCompat.ignoreInsets(rimParams);
        }
        windowOverlay.layoutParams = rimParams;
        windowOverlay.frameCallback = new OverlayFrameCallback(0, windowOverlay);
        this.rim = windowOverlay;
        this.tmpRect = new Rect();
        this.layoutListener = new ConfirmLayoutListener(0, this);
        this.tickRunnable = new ControllerRunnable(this, 4);
        this.widthCheckRunnable = new ControllerRunnable(this, 6);
        SharedPreferences sharedPreferences = phoneA11yService.getSharedPreferences("dsh_phone_overlay", 0);
        this.prefs = sharedPreferences;
        // A stored NaN falls back to 0.7. Other values are clamped to 0.3..1.0 and rounded to
        // hundredths: for example, 0.734 becomes 73.4, rounds to 73 and gives 0.73, while 1.5
        // gives 1.0.
        float f = this.prefs.getFloat("idleOpacity", 0.7F);
        float f2 = Float.isNaN(f) ? 0.7F : MathUtils.roundToInt(Clamp.clampFloat(f, 0.3F, 1.0F) * 100.0F) / 100.0F;
        this.prefs.getBoolean("autoFold", true);
        this.idleOpacity = f2;
        this.prefsListener = new PrefsListener(this);
        Anchor savedAnchor = null;
        // Looks up the saved anchor by enum name. A missing or unknown name leaves savedAnchor
        // null, and the anchor falls back to CENTRE.
        for (Anchor candidate : Anchor.values()) {
            if (Checks.areEqual(candidate.name(), this.prefs.getString("capsuleAnchor", null))) {
                savedAnchor = candidate;
                break;
            }
        }
        Anchor anchor = savedAnchor == null ? Anchor.CENTRE : savedAnchor;
        // capsuleY is a fraction of the usable height, not pixels, and is used as stored without
        // clamping.
        float f3 = this.prefs.getFloat("capsuleY", 0.72F);
        this.placement = new CapsulePlacement(anchor, f3);
        FoldState state = this.foldState;
        SharedPreferences preferences = this.prefs;
        float f4 = preferences.getFloat("idleOpacity", 0.7F);
        if (!Float.isNaN(f4)) {
            MathUtils.roundToInt(Clamp.clampFloat(f4, 0.3F, 1.0F) * 100.0F);
        }
        boolean autoFold = preferences.getBoolean("autoFold", true);
        long uptimeMillis = SystemClock.uptimeMillis();
        // FoldState is rescheduled only when the stored autoFold differs from its current value,
        // so an unchanged setting keeps the existing deadlines.
        if (state.autoFold != autoFold) {
            state.autoFold = autoFold;
            state.reschedule(uptimeMillis);
        }
        // Registered once placement and fold state are set up; destroy unregisters it.
        this.prefs.registerOnSharedPreferenceChangeListener(this.prefsListener);
    }

    /**
     * Posts follow-up work on the main thread only when complete accepts the choice by returning
     * true; a false return posts nothing.
     */
    public static final void completeConfirm(RequestContext requestContext, OverlayController overlayController, PermissionChoice permissionChoice) {
        if (requestContext.complete(permissionChoice)) {
            overlayController.handler.post(new DispatchRunnable3(4, requestContext, overlayController));
        }
    }

    /**
     * Same pattern for prompt results: the follow-up runnable is posted only when complete returns
     * true.
     */
    public static final void completeLookup(RequestContext requestContext, OverlayController overlayController, PromptResult promptResult) {
        if (requestContext.complete(promptResult)) {
            overlayController.handler.post(new DispatchRunnable3(5, requestContext, overlayController));
        }
    }

    /**
     * Depth-first, pre-order search that returns the first view whose text or content description
     * equals str. A TextView is tested on its text before its description, and children are
     * searched in index order. Returns null when nothing matches.
     */
    public static final View findViewWithText(View view, String str) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (Checks.areEqual(text != null ? text.toString() : null, str)) {
                return view;
            }
        }
        CharSequence contentDescription = view.getContentDescription();
        if (!Checks.areEqual(contentDescription != null ? contentDescription.toString() : null, str)) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = viewGroup.getChildAt(i);
                    View viewFindViewWithText = findViewWithText(childAt, str);
                    if (viewFindViewWithText != null) {
                        return viewFindViewWithText;
                    }
                }
            }
            return null;
        }
        return view;
    }

    /**
     * Entrance animation from alpha 0, 6dp above the rest position and scale 0.96, easing to the
     * rest state over 220 ms. With animators disabled, the view keeps the alpha and visibility
     * that initLayout gave it.
     */
    public final void animateIn(FrameLayout frameLayout) {
        PathInterpolator interpolator = AnimConfig.EMPHASIZED;
        if (!ValueAnimator.areAnimatorsEnabled()) {
            return;
        }
        frameLayout.setAlpha(0.0F);
        frameLayout.setTranslationY(-(float) AnimationUtils.dpToPxInt(this.service, 6));
        frameLayout.setScaleX(0.96F);
        frameLayout.setScaleY(0.96F);
        frameLayout.animate().alpha(1.0F).translationY(0.0F).scaleX(1.0F).scaleY(1.0F).setDuration(220L)
                .setInterpolator(AnimConfig.EMPHASIZED).start();
    }

    /**
     * Turns the capsule into the floating ball. With z true and a shown, measured card, the card
     * shape shrinks over 340 ms into a ball-sized rect at its bottom corner on the ball's docking
     * side, and onEnd completes the swap; otherwise the switch is immediate. Does nothing without
     * a capsule or when already in ball mode.
     */
    public final void expandToBall(boolean z) {
        CapsuleOverlay capsuleOverlay = this.capsule;
        if (capsuleOverlay != null) {
            int capsuleHeight = capsuleOverlay.collapsedHeight;
            int ballWidth = capsuleOverlay.handleSize;
            CardContainer cardContainer = capsuleOverlay.panelHost;
            if (!this.inBallMode) {
                // Input is cleared first, so the keyboard and the EDITING hold are gone before the
                // card disappears.
                clearInput();
                FloatingBallController floatingBallController = ensureBall();
                if (floatingBallController == null) {
                    // If ensureBall cannot add its window, fold state goes back to capsule and the
                    // tick is re-posted, leaving the capsule on screen.
                    this.foldState.restoreCapsule(SystemClock.uptimeMillis());
                    scheduleHide();
                    return;
                }
                // Alpha is applied before the switch, so the ball starts at the alpha that fold
                // state currently asks for.
                updateAlpha(false);
                if (z && capsuleOverlay.rootFrame.isShown() && cardContainer.getWidth() > 0) {
                    Side side = floatingBallController.defaultBallPosition().side;
                    RectF rect = cardContainer.getRect();
                    int left = MathUtils.roundToInt(rect.left);
                    int right = MathUtils.roundToInt(rect.right);
                    // Ball position inside the card: at the right end when docked right, otherwise
                    // at the left edge. offsetY puts it on the bottom band of capsule height.
                    int offsetX = side == Side.RIGHT ? right - ballWidth : left;
                    int offsetY = MathUtils.roundToInt(rect.bottom) - capsuleHeight;
                    ScreenBounds screenMetrics = getScreenMetrics();
                    int x = capsuleOverlay.getLayoutParams().x;
                    // The capsule window has bottom gravity, so params.y counts up from the screen
                    // bottom; this converts it to a top coordinate. For example, height 2400, y
                    // 600 and window height 300 give top 1500.
                    int top = screenMetrics.height - capsuleOverlay.getLayoutParams().y - capsuleOverlay.getLayoutParams().height;
                    int marginX = capsuleOverlay.edgePadding;
                    int marginY = capsuleOverlay.smallPadding;
                    int radius = floatingBallController.outerSize / 2;
                    // A running ball animation is cancelled so it cannot move the ball away from
                    // the position set below.
                    floatingBallController.cancelPositionAnimation();
                    // Put the ball exactly over the spot the capsule shrinks into.
                    WindowManager.LayoutParams ballParams = floatingBallController.layoutParams;
                    // Ball params hold its top-left corner, so the radius is subtracted from the
                    // target centre. For example, x 100, marginX 10, offsetX 400 and radius 72
                    // give 438.
                    ballParams.x = x + marginX + offsetX - radius;
                    ballParams.y = top + marginY + offsetY - radius;
                    floatingBallController.updateLayout();
                    SwitchRunnable2 onEnd = new SwitchRunnable2(this, floatingBallController, capsuleOverlay, 3);
                    // A shape animation still running would conflict with the shrink, so it is
                    // cancelled before the new target rect is set.
                    ValueAnimator valueAnimator = capsuleOverlay.runningAnimator;
                    if (valueAnimator != null) {
                        valueAnimator.cancel();
                        capsuleOverlay.runningAnimator = null;
                    }
                    // Works on a copy of the current card rect; f is the top of the bottom band
                    // that is one capsule height tall.
                    RectF rectF = new RectF(cardContainer.getRect());
                    float f = rectF.bottom - capsuleHeight;
                    cardContainer.clipBounds = new RectF(rectF.left, f, rectF.right, rectF.bottom);
                    cardContainer.measureContent();
                    cardContainer.layoutContent();
                    int fromLeft = MathUtils.roundToInt(rectF.left);
                    int fromRight = MathUtils.roundToInt(rectF.right);
                    float f2 = side == Side.RIGHT ? fromRight - ballWidth : fromLeft;
                    float fAlpha = capsuleOverlay.panelHost.getAlpha();
                    // The shrink ends in a ballWidth-wide rect on the docking side. The fade
                    // callback starts from the surface's current alpha, so a partly faded card
                    // does not jump.
                    capsuleOverlay.animateRect(new RectF(f2, f, ballWidth + f2, rectF.bottom), 340L, AnimConfig.EMPHASIZED, true,
                            new CapsuleFadeCallback(capsuleOverlay, fAlpha, 0), new TaskDispatcher(16, onEnd));
                    return;
                }
                // Immediate path: stop capsule animations, force the CAPSULE style, place the ball
                // at rest and fade it in over 200 ms. refreshLayout then makes the capsule window
                // GONE.
                capsuleOverlay.cancelAnimation();
                capsuleOverlay.setMode(CardStyle.CAPSULE);
                floatingBallController.setPosition(floatingBallController.computeClampedPosition());
                AnimConfig.fadeTo(floatingBallController.rootLayout, 1.0F, false, 200L);
                this.inBallMode = true;
                refreshLayout();
                positionCard(capsuleOverlay);
                refreshUi(false);
            }
        }
    }

    public final String getAppName() {
        return this.appName;
    }

    public final Boolean getDarkOverride() {
        return this.darkOverride;
    }

    public final boolean getLocked() {
        return this.locked;
    }

    public final UnlockOptions getTaskState() {
        return this.taskState;
    }

    public final String getStatusNote() {
        return this.statusNote;
    }

    /**
     * Collects accessibility window ids of overlay views that are attached but not VISIBLE, which
     * is the state updateHold leaves them in while held. Each view is probed in its own try, so a
     * failure only drops that view's id. Negative ids are dropped, and duplicates merge in the
     * set.
     */
    public final Set collectWindowIds() {
        LinkedHashSet ids = new LinkedHashSet();
        ArrayList views = collectViews();
        int size = views.size();
        int i = 0;
        while (i < size) {
            Object element = views.get(i);
            i++;
            View view = (View) element;
            Object windowId = null;
            Object result;
            try {
                AccessibilityNodeInfo accessibilityNodeInfo;
                Integer numValueOf;
                if (view.isAttachedToWindow() && view.getVisibility() != 0
                        && (accessibilityNodeInfo = view.createAccessibilityNodeInfo()) != null) {
                    int rawId;
                    try {
                        rawId = accessibilityNodeInfo.getWindowId();
                        numValueOf = rawId;
                    } catch (Throwable th) {
                        // The node is recycled before rethrowing, so a failing getWindowId still
                        // releases it.
                        accessibilityNodeInfo.recycle();
                        throw th;
                    }
                    if (rawId < 0) {
                        numValueOf = null;
                    }
                    accessibilityNodeInfo.recycle();
                } else {
                    numValueOf = null;
                }
                // Wrapping in a Kotlin Result lets the outer catch turn any Throwable into a
                // failure, which is then treated as no id.
                result = numValueOf;
            } catch (Throwable th) {
                result = ProviderHelpers.createFailure(th);
            }
            if (!(result instanceof Result.Failure)) {
                windowId = result;
            }
            Integer found = (Integer) windowId;
            if (found != null) {
                ids.add(found);
            }
        }
        return ids;
    }

    /**
     * Adds holdReason to fold state. When hold reports a change, the UI is moved toward the
     * resulting mode: BALL expands to the ball, CAPSULE collapses the ball or the card, and CARD
     * snaps to the edge and expands. HANDOFF transitions are never animated. Alpha and the tick
     * are refreshed even when nothing changed.
     */
    public final void requestMode(HoldReason holdReason) {
        SystemClock.uptimeMillis();
        FoldState state = this.foldState;
        if (state.hold(holdReason)) {
            PathInterpolator interpolator = AnimConfig.EMPHASIZED;
            boolean animate;
            if (ValueAnimator.areAnimatorsEnabled() && holdReason != HoldReason.HANDOFF) {
                animate = true;
            } else {
                animate = false;
            }
            CapsuleOverlay capsuleOverlay = this.capsule;
            if (capsuleOverlay != null) {
                FoldMode mode = state.mode;
                // Each branch acts only when the UI differs from the requested mode, so repeating
                // a hold changes nothing on screen.
                switch (mode) {
                    case BALL:
                        if (!this.inBallMode) {
                            expandToBall(animate);
                        }
                        break;
                    case CAPSULE:
                        if (this.inBallMode) {
                            collapseToCapsule(animate);
                            break;
                        }
                        if (capsuleOverlay.displayMode == CardStyle.CARD) {
                            // Closing the card dismisses the keyboard before the collapse starts.
                            clearInput();
                            capsuleOverlay.collapseCard(animate, new IntProvider(this, 0));
                        }
                        break;
                    case CARD:
                        if (!this.inBallMode && capsuleOverlay.displayMode != CardStyle.CARD) {
                            // The window is moved before the card expands, because computeCardY
                            // already reserves the card's measured height in card mode.
                            snapToEdge();
                            CapsuleOverlay.expandCard(capsuleOverlay, animate);
                        }
                        break;
                    default:
                        Checks.throwEmpty();
                        return;
                }
            }
        }
        updateAlpha(true);
        scheduleHide();
    }

    /** Top edge of the on-screen input method window, if one is shown. */
    public final Integer findWindowTop() {
        // Takes the first accessibility window of type 2 (TYPE_INPUT_METHOD). No such window,
        // empty bounds, or any exception from getWindows give null.
        Rect rect = this.tmpRect;
        Object fallback = null;
        Object result;
        try {
            Iterable windows = this.service.getWindows();
            Iterator iterator = windows.iterator();
            Object candidate;
            // The loop advances until a window of the wanted type is found. If the iterator runs
            // out, candidate is set to null and the loop ends.
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (((AccessibilityWindowInfo) candidate).getType() != 2);
            AccessibilityWindowInfo accessibilityWindowInfo = (AccessibilityWindowInfo) candidate;
            Integer numValueOf;
            if (accessibilityWindowInfo != null) {
                accessibilityWindowInfo.getBoundsInScreen(rect);
                numValueOf = rect.top;
                if (rect.isEmpty()) {
                    numValueOf = null;
                }
            } else {
                numValueOf = null;
            }
            result = numValueOf;
        } catch (Throwable th) {
            result = ProviderHelpers.createFailure(th);
        }
        return (Integer) (!(result instanceof Result.Failure) ? result : fallback);
    }

    /**
     * darkOverride wins when set; otherwise the night bits of uiMode (mask 0x30) are compared with
     * UI_MODE_NIGHT_YES (32).
     */
    public final boolean isDarkTheme() {
        Boolean bool = this.darkOverride;
        if (bool != null) {
            return bool;
        }
        return (this.service.getResources().getConfiguration().uiMode & 0x30) == 32;
    }

    /**
     * Lowest y the card may reach: the smaller of the input method top and the confirm window's
     * top, or null when neither exists. The confirm window's top is screen height minus y minus
     * height, for example 2400 - 150 - 500 = 1750. A confirm window that is not measured yet
     * (height 0) is ignored.
     */
    public final Integer computeBottomLimit() {
        Integer numValueOf = this.imeTop;
        TaggedTriple window = this.confirmWindow;
        Integer num = null;
        if (window != null) {
            int height = ((FrameLayout) window.first).getHeight();
            Integer num2 = height;
            if (height <= 0) {
                num2 = null;
            }
            if (num2 != null) {
                int intValue = num2;
                num = getScreenMetrics().height - ((WindowManager.LayoutParams) window.second).y - intValue;
            }
        }
        return (Integer) CollectionUtils.minOrNull(ByteArrayFormatter.listOfNotNull(new Integer[]{numValueOf, num}));
    }

    /**
     * Runs when tickRunnable fires at a deadline. If fold state decides to restore the capsule,
     * the ball collapses back; then alpha and the next deadline are refreshed.
     */
    public final void onTick() {
        if (this.foldState.restoreCapsule(SystemClock.uptimeMillis())) {
            PathInterpolator interpolator = AnimConfig.EMPHASIZED;
            collapseToCapsule(ValueAnimator.areAnimatorsEnabled());
        }
        updateAlpha(true);
        scheduleHide();
    }

    /**
     * Idle step. An open card collapses to the capsule when its collapse deadline is due. An
     * active capsule in CAPSULE mode unfolds into the card unless a hold reason in
     * BLOCKING_REASONS is present. Does nothing without a capsule, when stopped, or in ball mode.
     */
    public final void onIdle() {
        CapsuleOverlay capsuleOverlay = this.capsule;
        if (capsuleOverlay != null && !this.stopped && !this.inBallMode) {
            FoldState state = this.foldState;
            idle: {
                if (state.isCardMode()) {
                    clearInput();
                    // collapseCard decides from the clock whether the card is due; input is
                    // cleared either way.
                    if (state.collapseCard(SystemClock.uptimeMillis())) {
                        PathInterpolator interpolator = AnimConfig.EMPHASIZED;
                        capsuleOverlay.collapseCard(ValueAnimator.areAnimatorsEnabled(), new IntProvider(this, 5));
                    }
                } else {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (state.active && state.mode == FoldMode.CAPSULE) {
                        EnumSet reasons = state.reasons;
                        // Any blocking reason keeps the capsule from unfolding.
                        if (!reasons.isEmpty()) {
                            Iterator iterator = reasons.iterator();
                            while (iterator.hasNext()) {
                                HoldReason reason = (HoldReason) iterator.next();
                                if (FoldState.BLOCKING_REASONS.contains(reason)) {
                                    break idle;
                                }
                            }
                        }
                        // Fold state switches to CARD and is rescheduled before the UI moves, so
                        // refreshUi and computeCardY already see card mode.
                        state.mode = FoldMode.CARD;
                        state.idle = false;
                        state.reschedule(uptimeMillis);
                        updateAlpha(true);
                        refreshUi(false);
                        snapToEdge();
                        PathInterpolator interpolator = AnimConfig.EMPHASIZED;
                        CapsuleOverlay.expandCard(capsuleOverlay, ValueAnimator.areAnimatorsEnabled());
                    }
                }
            }
            scheduleHide();
        }
    }

    /**
     * Runs block on the main thread and returns its value, or null on timeout or interruption. On
     * the main thread it runs inline, because posting and then waiting would block the looper that
     * has to run it. Elsewhere it posts the call and waits on its latch. On timeout, abandoned is
     * set under call.lock, and a result is used only when completed and not abandoned.
     */
    public final Object runOnMainBlocking(long timeoutMillis, Function0 block) {
        if (Checks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            return block.invoke();
        }
        boolean completed = false;
        MainThreadCall call = new MainThreadCall(block);
        this.handler.post(new SwitchRunnable(10, call));
        try {
            completed = call.latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; completed stays false, so null is returned.
            Thread.currentThread().interrupt();
        }
        Object objInvoke;
        synchronized (call.lock) {
            if (!completed) {
                call.abandoned = true;
            }
            objInvoke = completed && !call.abandoned ? call.result : null;
        }
        return objInvoke;
    }

    /**
     * Views of all overlay windows from collectOverlays, plus the rim view when it is attached.
     */
    public final ArrayList collectViews() {
        List listCollectOverlays = collectOverlays();
        ArrayList arrayList = new ArrayList<>(CollectionCopier.sizeOrDefault(listCollectOverlays));
        ArrayList entries = (ArrayList) listCollectOverlays;
        int size = entries.size();
        int i = 0;
        while (i < size) {
            Object element = entries.get(i);
            i++;
            arrayList.add((View) ((EventEntry) element).first);
        }
        View rimView = (OverlayView) this.rim.overlayView;
        return CollectionUtils.plus(arrayList, ListUtils2.listOfNotNull(!rimView.isAttachedToWindow() ? null : rimView));
    }

    /**
     * Params for a full-width, wrap-height accessibility overlay (type 2032) at the top or bottom,
     * centred horizontally. FLAG_NOT_TOUCHABLE is added while touchThrough is on. Soft input mode
     * 48 (adjust nothing) keeps the keyboard from resizing the window.
     */
    public final WindowManager.LayoutParams createLayoutParams(boolean top) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-1, -2, 2032, 0x401a8 | (this.touchThrough ? 16 : 0), -3);
        layoutParams.gravity = (top ? 48 : 80) | 1;
        layoutParams.softInputMode = 48;
        layoutParams.setTitle(ResourceStrings.get(this.service, 2131624145, Arrays.copyOf(new Object[0], 0)));
        if (Build.VERSION.SDK_INT >= 30) {
            LayoutParamsCompat.ignoreInsets(layoutParams);
        }
        return layoutParams;
    }

    /**
     * Cancels any window move, applies the saved anchor, and jumps the capsule straight to its
     * computed x and y without animation.
     */
    public final void positionCard(CapsuleOverlay capsuleOverlay) {
        ValueAnimator valueAnimator = this.runningAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.runningAnimator = null;
        capsuleOverlay.setAnchor(this.placement.anchor);
        capsuleOverlay.getLayoutParams().x = computeCardX(capsuleOverlay);
        capsuleOverlay.getLayoutParams().y = computeCardY(capsuleOverlay, getScreenMetrics());
        updateLayout(capsuleOverlay.rootFrame, capsuleOverlay.getLayoutParams());
    }

    /**
     * Sizes and places a confirm or handoff window. It spans the full width, and a pre-draw
     * listener gets max height 492 for top windows and 472 otherwise. A top window sits 2dp below
     * the top inset and a bottom one 6dp above the bottom inset; its gravity makes y count from
     * that edge. The window is updated only if already attached; otherwise the params take effect
     * at addView.
     */
    public final void attachWithInsets(FrameLayout frameLayout, WindowManager.LayoutParams layoutParams, boolean z) {
        layoutParams.width = -1;
        int maxHeight = z ? 492 : 472;
        frameLayout.getViewTreeObserver().addOnPreDrawListener(new MaxHeightPreDrawListener(layoutParams, frameLayout, this, maxHeight));
        int sdk = Build.VERSION.SDK_INT;
        WindowManager windowManager = this.windowManager;
        ValueTriple insets;
        if (sdk >= 30) {
            WindowMetrics currentWindowMetrics = windowManager.getCurrentWindowMetrics();
            Insets insetsIgnoringVisibility = currentWindowMetrics.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
            Integer width = currentWindowMetrics.getBounds().width();
            Integer topInset = insetsIgnoringVisibility.top;
            Integer bottomInset = insetsIgnoringVisibility.bottom;
            insets = new ValueTriple(width, topInset, bottomInset);
        } else {
            // Before API 30, bar heights come from the platform dimen resources. An identifier of
            // 0 means the resource is missing, and that inset is taken as 0.
            Resources system = Resources.getSystem();
            Integer width = windowManager.getDefaultDisplay().getWidth();
            int identifier = system.getIdentifier("status_bar_height", "dimen", "android");
            Number statusBarId = identifier;
            Number navigationBarId = null;
            if (identifier == 0) {
                statusBarId = null;
            }
            int none = 0;
            Integer topInset = statusBarId != null ? system.getDimensionPixelSize(statusBarId.intValue()) : 0;
            int identifier2 = system.getIdentifier("navigation_bar_height", "dimen", "android");
            Number navigationCandidate = identifier2;
            if (identifier2 != 0) {
                navigationBarId = navigationCandidate;
            }
            Integer bottomInset = navigationBarId != null ? system.getDimensionPixelSize(navigationBarId.intValue()) : none;
            insets = new ValueTriple(width, topInset, bottomInset);
        }
        int iIntValue = ((Number) insets.second).intValue();
        int iIntValue2 = ((Number) insets.third).intValue();
        PhoneA11yService phoneA11yService = this.service;
        // Example at density 3 with a 132 px bottom inset: a bottom window gets y = 18 + 132 =
        // 150.
        layoutParams.y = z ? AnimationUtils.dpToPxInt(phoneA11yService, 2) + iIntValue : AnimationUtils.dpToPxInt(phoneA11yService, 6) + iIntValue2;
        if (frameLayout.isAttachedToWindow()) {
            updateLayout(frameLayout, layoutParams);
        }
    }

    /**
     * Re-lays out the capsule for the current screen despite the name. It recomputes y, available
     * width, height in dp and card width, resets the width stabilizer to the current state's
     * measurement, re-sets the mode and recomputes x.
     */
    public final void hideOverlays(CapsuleOverlay capsuleOverlay) {
        ScreenBounds screenMetrics = getScreenMetrics();
        ValueAnimator valueAnimator = this.runningAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.runningAnimator = null;
        capsuleOverlay.getLayoutParams().y = computeCardY(capsuleOverlay, screenMetrics);
        // Card width is min(available - 24dp, 400dp), but at least 120dp. Example at density 2.75
        // on a 1080 px screen without side insets: min(1080 - 66, 1100) = 1014 px.
        int available = screenMetrics.width - screenMetrics.left - screenMetrics.right;
        int height = screenMetrics.height;
        capsuleOverlay.screenWidth = available;
        Context context = capsuleOverlay.service;
        capsuleOverlay.dragOrigin = height / context.getResources().getDisplayMetrics().density;
        float density = context.getResources().getDisplayMetrics().density;
        int cardWidth = Math.min(available - MathUtils.roundToInt(24.0F * density), MathUtils.roundToInt(400.0F * density));
        int minWidth = MathUtils.roundToInt(120.0F * density);
        if (cardWidth < minWidth) {
            cardWidth = minWidth;
        }
        capsuleOverlay.widthBase = cardWidth;
        capsuleOverlay.panelHost.setCardW(cardWidth);
        capsuleOverlay.cancelAnimation();
        WidthOverride stabilizer = capsuleOverlay.widthOverride;
        // The stabilizer is reset so a shrink pending from the old size cannot apply later. With a
        // state present, the width is set straight to its measurement.
        stabilizer.value = 0;
        stabilizer.shrinkSince = null;
        CapsuleState state = capsuleOverlay.savedAnchor;
        if (state != null) {
            int measured = capsuleOverlay.measureItemWidth(state);
            stabilizer.shrinkSince = null;
            if (stabilizer.value != measured) {
                stabilizer.value = measured;
            }
        }
        capsuleOverlay.setMode(capsuleOverlay.displayMode);
        capsuleOverlay.getLayoutParams().x = computeCardX(capsuleOverlay);
        updateLayout(capsuleOverlay.rootFrame, capsuleOverlay.getLayoutParams());
    }

    /**
     * Removes one hold reason. Fold deadlines are rescheduled only if the reason was present, but
     * the tick is always re-posted.
     */
    public final void releaseMode(HoldReason holdReason) {
        long uptimeMillis = SystemClock.uptimeMillis();
        FoldState state = this.foldState;
        if (state.reasons.remove(holdReason)) {
            state.reschedule(uptimeMillis);
        }
        scheduleHide();
    }

    /**
     * Errors from removeView are swallowed, so removing twice, or removing a window that never
     * attached, does not throw.
     */
    public final void removeOverlay(FrameLayout frameLayout) {
        try {
            this.windowManager.removeView(frameLayout);
        } catch (Exception e) {
            // The window may already be gone.
        }
    }

    /**
     * Tears down the capsule and ball: stops tracking, clears input, unposts the tick and width
     * check, removes the rim, and resets fold state to an inactive CAPSULE with no deadlines. With
     * restoreHolds, CONFIRM and HANDOFF holds are added back while their work is still pending, so
     * a later capsule starts with them. Controller fields are cleared before any fade, so later
     * calls already see no capsule.
     */
    public final void dismissCapsule(boolean animate, boolean restoreHolds) {
        stopTracking();
        CapsuleOverlay capsuleOverlay = this.capsule;
        if (capsuleOverlay != null) {
            TouchInterceptLayout root = capsuleOverlay.rootFrame;
            clearInput();
            ControllerRunnable tick = this.tickRunnable;
            Handler handler = this.handler;
            handler.removeCallbacks(tick);
            handler.removeCallbacks(this.widthCheckRunnable);
            ValueAnimator valueAnimator = this.runningAnimator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            FrameLayout ballView = null;
            this.runningAnimator = null;
            boolean animateRim;
            if (animate) {
                PathInterpolator interpolator = AnimConfig.EMPHASIZED;
                if (ValueAnimator.areAnimatorsEnabled()) {
                    animateRim = true;
                } else {
                    animateRim = false;
                }
            } else {
                animateRim = false;
            }
            this.rim.setShown(animateRim);
            FoldState state = this.foldState;
            state.active = false;
            state.mode = FoldMode.CAPSULE;
            state.pinned = false;
            state.idle = false;
            state.idleDeadline = null;
            state.foldDeadline = null;
            state.collapseDeadline = null;
            if (restoreHolds) {
                if (hasPendingWork()) {
                    HoldReason reason = HoldReason.CONFIRM;
                    SystemClock.uptimeMillis();
                    state.hold(reason);
                }
                if (this.handoffWindow != null) {
                    HoldReason reason = HoldReason.HANDOFF;
                    SystemClock.uptimeMillis();
                    state.hold(reason);
                }
            }
            int i = 0;
            FloatingBallController floatingBallController = this.ball;
            this.capsule = null;
            this.dragPosition = null;
            this.pendingPosition = null;
            this.ball = null;
            this.inBallMode = false;
            this.transitioning = false;
            this.statusOverride = null;
            capsuleOverlay.cancelAnimation();
            // Only views still on screen are faded; hidden ones are removed at once further down.
            TouchInterceptLayout shownRoot = root.isShown() ? root : null;
            if (floatingBallController != null) {
                FrameLayout view = floatingBallController.rootLayout;
                if (view != null && view.isShown()) {
                    ballView = view;
                }
            }
            List views = ByteArrayFormatter.listOfNotNull(new FrameLayout[]{shownRoot, ballView});
            if (animate) {
                PathInterpolator interpolator = AnimConfig.EMPHASIZED;
                if (ValueAnimator.areAnimatorsEnabled()) {
                    ArrayList shownViews = (ArrayList) views;
                    if (!shownViews.isEmpty()) {
                        if (floatingBallController != null) {
                            floatingBallController.cancelPositionAnimation();
                        }
                        // A shared counter starting at the number of fading views goes to every
                        // end action. The method returns early, leaving window removal to those
                        // actions.
                        PendingCounter remaining = new PendingCounter();
                        remaining.remaining = shownViews.size();
                        int size = shownViews.size();
                        while (i < size) {
                            Object element = shownViews.get(i);
                            i++;
                            ((FrameLayout) element).animate().alpha(0.0F).scaleX(0.96F).scaleY(0.96F).setDuration(180L)
                                    .setInterpolator(AnimConfig.EMPHASIZED)
                                    .withEndAction(new DispatchRunnable2(remaining, this, capsuleOverlay, floatingBallController, 5)).start();
                        }
                        return;
                    }
                }
            }
            // Immediate path, used when not animating, when animators are off, or when nothing is
            // shown.
            removeOverlay(root);
            if (floatingBallController != null) {
                floatingBallController.removeOverlay();
            }
        }
    }

    /**
     * Rebuilds the capsule state from the controller fields and pushes it into the views; without
     * both a capsule and a task it does nothing. Status priority is STOPPED, then WAITING while
     * work is pending, then PAUSED, then RUNNING. The title follows the same order, showing
     * statusOverride or the task title while running.
     */
    public final void refreshUi(boolean z) {
        CapsuleOverlay capsuleOverlay = this.capsule;
        if (capsuleOverlay != null) {
            TaskInfo taskInfo = this.task;
            if (taskInfo != null) {
                UnlockOptions current = this.taskState;
                // A null taskState falls back to the app-wide default state.
                UnlockOptions options = current == null ? (UnlockOptions) AppSingletons.cache.invoke() : current;
                TaskStatus status;
                if (this.stopped) {
                    status = TaskStatus.STOPPED;
                } else if (hasPendingWork()) {
                    status = TaskStatus.WAITING;
                } else if (this.paused) {
                    status = TaskStatus.PAUSED;
                } else {
                    status = TaskStatus.RUNNING;
                }
                String statusText;
                if (this.stopped) {
                    statusText = ResourceStrings.get(this.service, 2131624133, Arrays.copyOf(new Object[0], 0));
                } else if (hasPendingWork()) {
                    statusText = ResourceStrings.get(this.service, 2131624143, Arrays.copyOf(new Object[0], 0));
                } else if (this.paused) {
                    statusText = ResourceStrings.get(this.service, 2131624115, Arrays.copyOf(new Object[0], 0));
                } else {
                    statusText = this.statusOverride;
                    if (statusText == null) {
                        statusText = taskInfo.title;
                    }
                }
                String separator = ResourceStrings.get(this.service, 2131624107, Arrays.copyOf(new Object[0], 0));
                // appName wins. Otherwise the current task's app name from PhoneController is
                // used, or null when there is no controller or no task.
                String app = this.appName;
                if (app == null) {
                    MaskOptions companion = PhoneController.Companion;
                    PhoneController phoneController = PhoneController.instance;
                    if (phoneController != null) {
                        LiveTask activeTask = phoneController.currentTaskInfo();
                        if (activeTask != null) {
                            app = activeTask.app;
                        } else {
                            app = null;
                        }
                    } else {
                        app = null;
                    }
                }
                String highlightNote;
                if (taskInfo.highlighted) {
                    highlightNote = ResourceStrings.get(this.service, 2131624144, Arrays.copyOf(new Object[0], 0));
                } else {
                    highlightNote = null;
                }
                // Joins the non-null app name and highlight note with the separator string. An
                // empty result becomes null, and the meta line is hidden.
                String meta = CollectionUtils.joinToString(ByteArrayFormatter.listOfNotNull(new String[]{app, highlightNote}), separator, null, null, null, 62);
                if (meta.length() == 0) {
                    meta = null;
                }
                boolean isPaused = this.paused;
                boolean isStopped = this.stopped;
                boolean controllable;
                // Controls are usable only when the task is not stopped and no confirm or request
                // is waiting.
                if (!isStopped && !hasPendingWork()) {
                    controllable = true;
                } else {
                    controllable = false;
                }
                boolean warned = options.hasAny();
                SpannableStringBuilder spannableStringBuilder;
                // Warning text is a bold heading, a newline, then the chosen option reasons joined
                // by a separator and drawn at about 92% size.
                if (options.hasAny()) {
                    String first;
                    if (options.firstOption) {
                        first = ResourceStrings.get(this.service, 2131624139, Arrays.copyOf(new Object[0], 0));
                    } else {
                        first = null;
                    }
                    String second;
                    if (options.secondOption) {
                        second = ResourceStrings.get(this.service, 2131624138, Arrays.copyOf(new Object[0], 0));
                    } else {
                        second = null;
                    }
                    String third;
                    if (options.thirdOption) {
                        third = ResourceStrings.get(this.service, 2131624137, Arrays.copyOf(new Object[0], 0));
                    } else {
                        third = null;
                    }
                    List reasons = ByteArrayFormatter.listOfNotNull(new String[]{first, second, third});
                    String detail = CollectionUtils.joinToString(reasons, ResourceStrings.get(this.service, 2131624106, Arrays.copyOf(new Object[0], 0)), null, null, null, 62);
                    String heading = ResourceStrings.get(this.service, 2131624140, Arrays.copyOf(new Object[0], 0));
                    spannableStringBuilder = new SpannableStringBuilder(heading);
                    spannableStringBuilder.setSpan(new StyleSpan(1), 0, heading.length(), 33);
                    spannableStringBuilder.append('\n');
                    int length = spannableStringBuilder.length();
                    spannableStringBuilder.append(detail);
                    spannableStringBuilder.setSpan(new RelativeSizeSpan(0.9230769F), length, spannableStringBuilder.length(), 33);
                } else {
                    spannableStringBuilder = null;
                }
                List chipTexts = this.suggester.suggest(taskInfo);
                CapsuleState newState = new CapsuleState(statusText, status, isPaused, isStopped, controllable, warned, spannableStringBuilder, meta, chipTexts);
                // Animation is wanted only when z is set, the capsule root is shown, and the ball
                // is not in use.
                int animateRequested = z && capsuleOverlay.rootFrame.isShown() && !this.inBallMode ? 1 : 0;
                long uptimeMillis = SystemClock.uptimeMillis();
                CapsuleLabels strings = capsuleOverlay.labels;
                CardStyle2 palette = capsuleOverlay.theme;
                View statusRow = capsuleOverlay.headerLayout;
                WidthOverride stabilizer = capsuleOverlay.widthOverride;
                HandleView statusIcon = capsuleOverlay.handleView;
                CircleButton playButton = capsuleOverlay.closeButton;
                // The previous state is kept to decide the title cross-fade and whether width
                // damping applies.
                CapsuleState previous = capsuleOverlay.savedAnchor;
                capsuleOverlay.savedAnchor = newState;
                boolean animateChanges;
                if (animateRequested != 0) {
                    PathInterpolator interpolator = AnimConfig.EMPHASIZED;
                    if (ValueAnimator.areAnimatorsEnabled()) {
                        animateChanges = true;
                    } else {
                        animateChanges = false;
                    }
                } else {
                    animateChanges = false;
                }
                // A title cross-fade needs both animation and an earlier state, so the first state
                // is set instantly.
                int crossFade = animateChanges && previous != null ? 1 : 0;
                TextView titleView = capsuleOverlay.titleView;
                CharSequence text = titleView.getText();
                String shownTitle;
                if (text != null) {
                    shownTitle = text.toString();
                } else {
                    shownTitle = null;
                }
                // The title changes only when the shown text differs. A cross-fade fades the old
                // text out over 70 ms, and TitleSwapAction then sets the new text.
                if (!Checks.areEqual(shownTitle, statusText)) {
                    titleView.animate().cancel();
                    if (crossFade == 0) {
                        titleView.setText(statusText);
                        titleView.setAlpha(1.0F);
                    } else {
                        titleView.animate().alpha(0.0F).setDuration(70L).setInterpolator(AnimConfig.EMPHASIZED)
                                .withEndAction(new CallbackTask(capsuleOverlay, statusText, 28)).start();
                    }
                }
                statusRow.setContentDescription(statusText);
                TaskStatus shownStatus = statusIcon.status;
                // On a status change the icon remembers the old status and animates progress from
                // 0 to 1 over 160 ms. Without animation it jumps to progress 1 with no previous
                // status.
                if (status != shownStatus) {
                    statusIcon.previousStatus = shownStatus;
                    statusIcon.status = status;
                    ValueAnimator transition = statusIcon.transition;
                    if (transition != null) {
                        transition.cancel();
                    }
                    statusIcon.updateColors();
                    if (animateChanges) {
                        PathInterpolator interpolator = AnimConfig.EMPHASIZED;
                        if (ValueAnimator.areAnimatorsEnabled()) {
                            statusIcon.progress = 0.0F;
                            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                            animator.setDuration(160L);
                            animator.setInterpolator(AnimConfig.EMPHASIZED);
                            animator.addUpdateListener(new StatusIconUpdateListener(0, statusIcon));
                            animator.addListener(new StatusIconEndListener(statusIcon));
                            animator.start();
                            statusIcon.transition = animator;
                        } else {
                            statusIcon.previousStatus = null;
                            statusIcon.progress = 1.0F;
                            statusIcon.invalidate();
                        }
                    } else {
                        statusIcon.previousStatus = null;
                        statusIcon.progress = 1.0F;
                        statusIcon.invalidate();
                    }
                }
                // The lock badge shows only with a warning while not stopped. The chevron hides
                // when controls are unusable, unless the card is open.
                capsuleOverlay.lockIcon.setVisibility(warned && !isStopped ? 0 : 8);
                capsuleOverlay.chevronIcon.setVisibility(!controllable && capsuleOverlay.displayMode != CardStyle.CARD ? 8 : 0);
                statusRow.setClickable(controllable || capsuleOverlay.displayMode == CardStyle.CARD);
                int controlsVisibility;
                if (isStopped) {
                    controlsVisibility = 8;
                } else {
                    controlsVisibility = 0;
                }
                playButton.setVisibility(controlsVisibility);
                capsuleOverlay.stopButton.setVisibility(controlsVisibility);
                capsuleOverlay.divider.setVisibility(controlsVisibility);
                playButton.setIcon(isPaused ? IconKind.PLAY : IconKind.PAUSE, animateChanges);
                playButton.setDisc(isPaused ? palette.pausedDisc : palette.runningDisc);
                playButton.setInk(isPaused ? palette.pausedInk : palette.runningInk);
                playButton.setContentDescription(isPaused ? strings.resumeLabel : strings.pauseLabel);
                statusIcon.setContentDescription(strings.statusLabel);
                statusIcon.setClickable(!isStopped);
                TextView metaView = capsuleOverlay.captionView;
                metaView.setText(meta == null ? "" : meta);
                metaView.setVisibility(meta != null && !LineSplitter.isBlank(meta) ? 0 : 8);
                // At most one chip on screens under 560dp tall, otherwise three. Chips beyond the
                // suggestion list or the limit are GONE with empty text.
                int maxChips = capsuleOverlay.dragOrigin < 560.0F ? 1 : 3;
                ArrayList chipViews = capsuleOverlay.actionItems;
                int chipCount = chipViews.size();
                int position = 0;
                int index = 0;
                while (position < chipCount) {
                    Object element = chipViews.get(position);
                    position++;
                    int next = index + 1;
                    ActionItemView chip = (ActionItemView) element;
                    String chipText = (String) CollectionUtils.getOrNull(index, newState.steps);
                    if (chipText == null || index >= maxChips) {
                        chipText = null;
                    }
                    chip.setVisibility(chipText == null ? 8 : 0);
                    if (chipText == null) {
                        chipText = "";
                    }
                    chip.setText(chipText);
                    index = next;
                }
                capsuleOverlay.cardSectionLayout.setVisibility(warned && spannableStringBuilder != null ? 0 : 8);
                capsuleOverlay.subtitleView.setText(spannableStringBuilder);
                // Damping applies only when stopped, warned and controllable match the previous
                // state; otherwise the new width is taken directly. Growth applies at once, a
                // shrink up to threshold is ignored, and a larger shrink starts a timer that keeps
                // the largest pending width. Example, width 600 and threshold under 100: 500
                // measured at t starts it, 520 at t+800 raises pending to 520, and a call at
                // t+1250 sets the width to 520.
                int measured = capsuleOverlay.measureItemWidth(newState);
                // A shrink is only applied once it has held for 1.2 s, so the capsule does not jitter.
                int widthChanged;
                if (previous != null && previous.stopped == isStopped && previous.unlocked == warned && previous.expandable == controllable) {
                    int currentWidth = stabilizer.value;
                    // A current width of 0 means none is set yet, so the measurement is taken as
                    // is.
                    if (currentWidth != 0 && measured < currentWidth) {
                        if (currentWidth - measured > stabilizer.inset) {
                            Long since = (Long) stabilizer.shrinkSince;
                            if (since == null) {
                                stabilizer.shrinkSince = uptimeMillis;
                                stabilizer.pendingWidth = measured;
                                widthChanged = 0;
                            } else {
                                stabilizer.pendingWidth = Math.max(stabilizer.pendingWidth, measured);
                                if (uptimeMillis - since >= 1200L) {
                                    stabilizer.shrinkSince = null;
                                    stabilizer.value = stabilizer.pendingWidth;
                                    widthChanged = 1;
                                } else {
                                    widthChanged = 0;
                                }
                            }
                        } else {
                            stabilizer.shrinkSince = null;
                            widthChanged = 0;
                        }
                    } else {
                        stabilizer.shrinkSince = null;
                        if (measured != currentWidth) {
                            stabilizer.value = measured;
                            widthChanged = 1;
                        } else {
                            widthChanged = 0;
                        }
                    }
                } else {
                    stabilizer.shrinkSince = null;
                    if (stabilizer.value != measured) {
                        stabilizer.value = measured;
                        widthChanged = 1;
                    } else {
                        widthChanged = 0;
                    }
                }
                // Animates the capsule rect to the stabilized width, only in CAPSULE mode and when
                // no shape animation runs. The container is sized to the wider of the old and new
                // widths, with the old rect placed by anchor, and then animates to the new rect
                // over 240 ms. Example with CENTRE, going from 600 to 500: bounds are 600 and the
                // rect goes from [0,600] to [50,550].
                if (capsuleOverlay.displayMode == CardStyle.CAPSULE && widthChanged != 0 && capsuleOverlay.runningAnimator == null) {
                    int capsuleHeight = capsuleOverlay.collapsedHeight;
                    int targetWidth = stabilizer.value;
                    CardContainer cardContainer = capsuleOverlay.panelHost;
                    int currentWidth = MathUtils.roundToInt(cardContainer.getRect().width());
                    if (targetWidth != currentWidth && targetWidth > 0) {
                        int max = Math.max(targetWidth, currentWidth);
                        Anchor anchor = capsuleOverlay.anchor;
                        int startOffset;
                        switch (anchor) {
                            case LEFT:
                                startOffset = 0;
                                break;
                            case CENTRE:
                                startOffset = (max - currentWidth) / 2;
                                break;
                            case RIGHT:
                                startOffset = max - currentWidth;
                                break;
                            default:
                                Checks.throwEmpty();
                                return;
                        }
                        float startLeft = startOffset;
                        cardContainer.setExtent(max, capsuleHeight);
                        float height = capsuleHeight;
                        cardContainer.updateRect(startLeft, 0.0F, currentWidth + startLeft, height);
                        capsuleOverlay.updateLayoutParams();
                        Anchor endAnchor = capsuleOverlay.anchor;
                        int endOffset;
                        switch (endAnchor) {
                            case LEFT:
                                endOffset = 0;
                                break;
                            case CENTRE:
                                endOffset = (max - targetWidth) / 2;
                                break;
                            case RIGHT:
                                endOffset = max - targetWidth;
                                break;
                            default:
                                Checks.throwEmpty();
                                return;
                        }
                        float endLeft = endOffset;
                        capsuleOverlay.animateRect(new RectF(endLeft, 0.0F, targetWidth + endLeft, height), 240L, AnimConfig.STANDARD, animateChanges, null,
                                new ResizeEndAction(capsuleOverlay, 0));
                    }
                }
                if (capsuleOverlay.displayMode == CardStyle.CARD && capsuleOverlay.runningAnimator == null) {
                    capsuleOverlay.resizeToContent(animateChanges);
                }
                // While a shrink is pending, widthCheckRunnable is posted 1 ms after the 1200 ms
                // window ends, so the shrink lands even if no other refresh comes.
                this.handler.removeCallbacks(this.widthCheckRunnable);
                Number since = (Long) capsuleOverlay.widthOverride.shrinkSince;
                Number deadline;
                if (since != null) {
                    deadline = since.longValue() + 1200L;
                } else {
                    deadline = null;
                }
                if (deadline != null) {
                    long longValue = deadline.longValue();
                    this.handler.postAtTime(this.widthCheckRunnable, longValue + 1L);
                }
                // Mirrors status, warning and hint onto the ball's pill, redrawing only on change.
                // The hint is null once stopped.
                FloatingBallController floatingBallController = this.ball;
                if (floatingBallController != null) {
                    int descriptionId;
                    switch (status) {
                        case STOPPED:
                            descriptionId = 2131624086;
                            break;
                        case WAITING:
                            descriptionId = 2131624087;
                            break;
                        case PAUSED:
                            descriptionId = 2131624084;
                            break;
                        case RUNNING:
                            descriptionId = 2131624085;
                            break;
                        default:
                            Checks.throwEmpty();
                            return;
                    }
                    String description = ResourceStrings.get(this.service, descriptionId, Arrays.copyOf(new Object[0], 0));
                    boolean showWarning;
                    if (options.hasAny() && !this.stopped) {
                        showWarning = true;
                    } else {
                        showWarning = false;
                    }
                    String hint;
                    if (this.stopped) {
                        hint = null;
                    } else {
                        hint = ResourceStrings.get(this.service, 2131624132, Arrays.copyOf(new Object[0], 0));
                    }
                    ProgressButtonView pill = floatingBallController.ballView;
                    if (pill.state != status) {
                        pill.state = status;
                        pill.updateAnimation();
                        pill.invalidate();
                    }
                    if (pill.showDot != showWarning) {
                        pill.showDot = showWarning;
                        pill.invalidate();
                    }
                    pill.setContentDescription(description);
                    pill.actionLabel = hint;
                }
                // Preview tracking and rim visibility depend on the state set above, so both are
                // refreshed last.
                refreshTracking();
                updateVisibility();
            }
        }
    }

    /**
     * Returns display size and system bar plus cutout insets as width, height, left, top, right,
     * bottom. API 30+ reads window metrics; older versions combine real display metrics with the
     * bar dimen resources.
     */
    public final ScreenBounds getScreenMetrics() {
        int sdk = Build.VERSION.SDK_INT;
        WindowManager windowManager = this.windowManager;
        if (sdk >= 30) {
            WindowMetrics currentWindowMetrics = windowManager.getCurrentWindowMetrics();
            Insets insetsIgnoringVisibility = currentWindowMetrics.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
            return new ScreenBounds(currentWindowMetrics.getBounds().width(), currentWindowMetrics.getBounds().height(),
                    insetsIgnoringVisibility.left, insetsIgnoringVisibility.top, insetsIgnoringVisibility.right,
                    insetsIgnoringVisibility.bottom);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getRealMetrics(displayMetrics);
        Resources system = Resources.getSystem();
        int identifier = system.getIdentifier("status_bar_height", "dimen", "android");
        Number statusBarId = identifier;
        Number navigationBarId = null;
        if (identifier == 0) {
            statusBarId = null;
        }
        int none = 0;
        int statusBarHeight;
        if (statusBarId != null) {
            statusBarHeight = system.getDimensionPixelSize(statusBarId.intValue());
        } else {
            statusBarHeight = 0;
        }
        int identifier2 = system.getIdentifier("navigation_bar_height", "dimen", "android");
        Number navigationCandidate = identifier2;
        if (identifier2 != 0) {
            navigationBarId = navigationCandidate;
        }
        int navigationBarHeight = navigationBarId != null ? system.getDimensionPixelSize(navigationBarId.intValue()) : none;
        // Rotation 1 (90 degrees) puts the navigation inset on the right, 3 (270 degrees) on the
        // left, and any other rotation at the bottom. The status bar is always the top inset.
        int rotation = defaultDisplay.getRotation();
        int widthPixels = displayMetrics.widthPixels;
        // The navigation bar moves to a side edge in landscape.
        if (rotation != 1) {
            int heightPixels = displayMetrics.heightPixels;
            if (rotation != 3) {
                return new ScreenBounds(widthPixels, heightPixels, 0, statusBarHeight, 0, navigationBarHeight);
            }
            return new ScreenBounds(widthPixels, heightPixels, navigationBarHeight, statusBarHeight, 0, 0);
        }
        return new ScreenBounds(widthPixels, displayMetrics.heightPixels, 0, statusBarHeight, navigationBarHeight, 0);
    }

    /**
     * Re-posts tickRunnable at the earliest of the idle, fold and collapse deadlines. The tick is
     * only removed when there is no deadline, while locked, or while a pending position is set.
     * postAtTime counts in uptime, the same clock passed to FoldState.reschedule.
     */
    public final void scheduleHide() {
        refreshTracking();
        this.handler.removeCallbacks(this.tickRunnable);
        if (!this.locked && this.pendingPosition == null) {
            Long[] deadlines = new Long[3];
            FoldState state = this.foldState;
            deadlines[0] = state.idleDeadline;
            deadlines[1] = state.foldDeadline;
            deadlines[2] = state.collapseDeadline;
            Long l = (Long) CollectionUtils.minOrNull(ByteArrayFormatter.listOfNotNull(deadlines));
            if (l != null) {
                long longValue = l;
                this.handler.postAtTime(this.tickRunnable, longValue);
            }
        }
    }

    /**
     * Builds and shows the confirm window for a request. Returns null off the main thread, when
     * the request is no longer current, when a confirm or handoff window is already open, or when
     * the window cannot be added or marked shown. On success it records the request, holds CONFIRM
     * and returns a DispatchingCallable.
     */
    @Override
    public final Function0 showConfirm(PhonePromptRequest phonePromptRequest) {
        if (Checks.areEqual(Looper.myLooper(), Looper.getMainLooper()) && phonePromptRequest.state.isCurrent(phonePromptRequest)
                && this.confirmWindow == null && this.handoffWindow == null) {
            FrameLayout frameLayout = new FrameLayout(this.service);
            frameLayout.setPadding(AnimationUtils.dpToPxInt(this.service, 6), AnimationUtils.dpToPxInt(this.service, 6), AnimationUtils.dpToPxInt(this.service, 6), AnimationUtils.dpToPxInt(this.service, 6));
            frameLayout.addView(ConfirmViewFactory.create(this.service, phonePromptRequest), new FrameLayout.LayoutParams(-1, -2));
            initLayout(frameLayout);
            WindowManager.LayoutParams layoutParamsCreateLayoutParams = createLayoutParams(false);
            attachWithInsets(frameLayout, layoutParamsCreateLayoutParams, false);
            // Currency is checked again just before adding the window, so a request replaced while
            // the view was built is not shown.
            if (phonePromptRequest.state.isCurrent(phonePromptRequest) && addOverlay(frameLayout, layoutParamsCreateLayoutParams)) {
                // If markShown refuses, the window just added is removed, so nothing stays on
                // screen without a live request.
                if (!phonePromptRequest.state.isCurrent(phonePromptRequest)) {
                    removeOverlay(frameLayout);
                    return null;
                }
                this.pendingRequest = phonePromptRequest;
                this.confirmWindow = new TaggedTriple(frameLayout, layoutParamsCreateLayoutParams, null, 9);
                // cancelConfirm removes this listener again.
                frameLayout.addOnLayoutChangeListener(this.layoutListener);
                requestMode(HoldReason.CONFIRM);
                refreshUi(true);
                return new DispatchingCallable(this, phonePromptRequest, 12);
            }
        }
        return null;
    }

    public final void setAppName(String str) {
        this.appName = str;
    }

    public final void setDarkOverride(Boolean bool) {
        this.darkOverride = bool;
    }

    /**
     * Posts a StatusReportTask with the message and callback to the main thread and returns at
     * once.
     */
    @Override
    public final void reportState(String message, Function1 callback) {
        StatusReportTask task = new StatusReportTask(this, callback, message, 7);
        this.handler.post(task);
    }

    public final void setLocked(boolean z) {
        this.locked = z;
    }

    /**
     * Blocking permission request for worker threads; a global override handler takes over when
     * set, and the main thread gets DENY. The window is built through runOnMainBlocking, which has
     * 1.5 s to return TRUE. Otherwise the request is completed UNAVAILABLE, cleanup is posted, and
     * the fallback handler answers or DENY is returned. On success the thread waits the request
     * timeout plus 1.5 s.
     */
    @Override
    public final PermissionChoice confirm2(ConfirmRequest confirmRequest) {
        PromptHandler overrideHandler = AppSingletons.primaryChannel;
        if (overrideHandler != null) {
            return overrideHandler.confirm2(confirmRequest);
        }
        if (Checks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            Log.w("DshA11y", "confirm() on the main thread: denied");
            return PermissionChoice.DENY;
        }
        RequestContext requestContext = new RequestContext();
        if (!Checks.areEqual(runOnMainBlocking(1500L, new SwitchRunnable2(this, confirmRequest, requestContext, 4)), Boolean.TRUE)) {
            requestContext.complete(PermissionChoice.UNAVAILABLE);
            this.handler.post(new DispatchRunnable3(2, requestContext, this));
            Log.w("DshA11y", "confirm overlay could not be shown; falling back to the notification gate");
            PromptHandler fallbackHandler = AppSingletons.secondaryChannel;
            if (fallbackHandler != null) {
                PermissionChoice choice = fallbackHandler.confirm2(confirmRequest);
                if (choice != null) {
                    return choice;
                }
            }
            return PermissionChoice.DENY;
        }
        PermissionChoice permissionChoice;
        try {
            long timeout = confirmRequest.timeoutMs + 1500L;
            requestContext.latch.await(timeout, TimeUnit.MILLISECONDS);
            permissionChoice = (PermissionChoice) requestContext.result;
            // An empty result after the wait counts as DENY. The value is read back from
            // requestContext after complete, so whatever complete leaves stored is what is
            // returned.
            if (permissionChoice == null) {
                requestContext.complete(PermissionChoice.DENY);
                permissionChoice = (PermissionChoice) requestContext.result;
            }
        } catch (InterruptedException e) {
            // An interrupted wait completes with STOP and sets the interrupt flag again.
            requestContext.complete(PermissionChoice.STOP);
            Thread.currentThread().interrupt();
            permissionChoice = (PermissionChoice) requestContext.result;
        }
        // Cleanup is posted to the main thread in every outcome after the wait.
        this.handler.post(new DispatchRunnable3(3, requestContext, this));
        return permissionChoice;
    }

    public final void setTaskState(UnlockOptions unlockOptions) {
        this.taskState = unlockOptions;
    }

    /**
     * Waits for a decision with no pending prompt attached.
     */
    @Override
    public final PromptResult awaitResult(long timeoutMs, String message) throws InterruptedException {
        return awaitDecision(message, timeoutMs, null);
    }

    /**
     * With z false, a ControllerRunnable is posted and the call returns at once. With z true,
     * setNotFocusable(true) runs inline on the main thread; from other threads it goes through
     * runOnMainBlocking with 500 ms. When that reports a change, the caller sleeps 80 ms before
     * returning.
     */
    public final void setBallVisible(boolean z) {
        if (!z) {
            ControllerRunnable task = new ControllerRunnable(this, 3);
            this.handler.post(task);
            return;
        }
        if (Checks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            setNotFocusable(z);
            return;
        }
        if (Checks.areEqual(runOnMainBlocking(500L, new OverlayFlagCall(this, z, 2)), Boolean.TRUE)) {
            SystemClock.sleep(80L);
        }
    }

    /**
     * Blocking prompt for worker threads, following the same flow as confirm2 but with
     * PromptResult values. STOP is returned on the main thread and when the window cannot be shown
     * and no fallback answers; TIMEOUT when the wait ends empty. The timeout is clamped to 5 s..10
     * min, so 2000 becomes 5000 and 1,000,000 becomes 600000, and the wait adds 1.5 s.
     */
    @Override
    public final PromptResult awaitDecision(String message, long timeoutMs, IdleOptions pending) throws InterruptedException {
        PromptHandler overrideHandler = AppSingletons.primaryChannel;
        if (overrideHandler != null) {
            return overrideHandler.awaitDecision(message, timeoutMs, pending);
        }
        if (Checks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            return PromptResult.STOP;
        }
        long clamped = Clamp.clampLong(timeoutMs, 5000L, 600000L);
        RequestContext requestContext = new RequestContext();
        if (!Checks.areEqual(runOnMainBlocking(1500L, new ShowPromptCall(this, message, clamped, requestContext, pending)), Boolean.TRUE)) {
            PromptResult promptResult = PromptResult.STOP;
            requestContext.complete(promptResult);
            this.handler.post(new DispatchRunnable3(0, requestContext, this));
            PromptHandler fallbackHandler = AppSingletons.secondaryChannel;
            if (fallbackHandler != null) {
                PromptResult fallbackResult = fallbackHandler.awaitDecision(message, clamped, pending);
                if (fallbackResult != null) {
                    return fallbackResult;
                }
            }
            return promptResult;
        }
        long timeout = clamped + 1500L;
        PromptResult promptResult2;
        try {
            requestContext.latch.await(timeout, TimeUnit.MILLISECONDS);
            promptResult2 = (PromptResult) requestContext.result;
            if (promptResult2 == null) {
                requestContext.complete(PromptResult.TIMEOUT);
                promptResult2 = (PromptResult) requestContext.result;
            }
        } catch (InterruptedException e) {
            requestContext.complete(PromptResult.STOP);
            Thread.currentThread().interrupt();
            promptResult2 = (PromptResult) requestContext.result;
        }
        this.handler.post(new DispatchRunnable3(1, requestContext, this));
        return promptResult2;
    }

    /**
     * The STOPPED hold reason is held while stopped and released when cleared.
     */
    public final void setStopped(boolean z) {
        this.stopped = z;
        if (z) {
            requestMode(HoldReason.STOPPED);
            return;
        }
        releaseMode(HoldReason.STOPPED);
    }

    /**
     * Returns false instead of throwing when WindowManager rejects the view; callers then skip
     * their state changes.
     */
    public final boolean addOverlay(FrameLayout frameLayout, WindowManager.LayoutParams layoutParams) {
        try {
            this.windowManager.addView(frameLayout, layoutParams);
            return true;
        } catch (Exception e) {
            Log.w("DshA11y", "overlay addView failed", e);
            return false;
        }
    }

    /**
     * Announces through the overlay that is showing: the ball view in ball mode, otherwise the
     * capsule root. Nothing is said when accessibility is off or no view exists.
     */
    public final void announce(String text) {
        boolean ballMode = this.inBallMode;
        View view = null;
        if (ballMode) {
            FloatingBallController floatingBallController = this.ball;
            if (floatingBallController != null) {
                view = floatingBallController.rootLayout;
            }
        } else {
            CapsuleOverlay capsuleOverlay = this.capsule;
            if (capsuleOverlay != null) {
                view = capsuleOverlay.rootFrame;
            }
        }
        if (this.accessibilityManager.isEnabled() && view != null) {
            view.announceForAccessibility(text);
        }
    }

    /**
     * Nested hide counter: true adds one, and false removes one but never goes below zero. Only
     * when the held status flips are the windows switched between INVISIBLE and VISIBLE and the
     * rim suppression updated. Returns true only for a hide request while some overlay window
     * exists.
     */
    public final boolean updateHold(boolean hold) {
        HoldCounter counter = this.holds;
        boolean wasHeld = counter.isHeld();
        int count = counter.count;
        if (hold) {
            count++;
            counter.count = count;
        } else if (count > 0) {
            count--;
            counter.count = count;
        }
        boolean held = counter.isHeld();
        WindowOverlay windowOverlay = this.rim;
        if (wasHeld != held) {
            int visibility;
            if (counter.isHeld()) {
                visibility = 4;
            } else {
                visibility = 0;
            }
            refreshLayout();
            TaggedTriple confirm = this.confirmWindow;
            if (confirm != null) {
                ((FrameLayout) confirm.first).setVisibility(visibility);
            }
            TaggedTriple handoff = this.handoffWindow;
            if (handoff != null) {
                ((FrameLayout) handoff.first).setVisibility(visibility);
            }
            windowOverlay.setOverlayVisible(counter.isHeld() || this.touchThrough);
        }
        return hold && (this.capsule != null || this.confirmWindow != null || this.handoffWindow != null
                || ((OverlayView) windowOverlay.overlayView).isAttachedToWindow());
    }

    /**
     * Creates and shows the capsule if none exists; otherwise it only refreshes with animation.
     * Creation captures theme and input method top, builds the overlay with its strings and
     * callbacks, sizes it, attaches the rim if needed, adds the capsule window, and activates fold
     * state in CAPSULE mode.
     */
    public final void createCapsule() {
        if (this.capsule == null) {
            this.darkAtCreate = isDarkTheme();
            this.imeTop = findWindowTop();
            CardStyle2 cardStyle2 = isDarkTheme() ? CardStyle2.DARK : CardStyle2.LIGHT;
            Object[] args = Arrays.copyOf(new Object[0], 0);
            PhoneA11yService phoneA11yService = this.service;
            String string1 = ResourceStrings.get(phoneA11yService, 2131624097, args);
            String string2 = ResourceStrings.get(phoneA11yService, 2131624095, Arrays.copyOf(new Object[0], 0));
            String string3 = ResourceStrings.get(phoneA11yService, 2131624090, Arrays.copyOf(new Object[0], 0));
            String string4 = ResourceStrings.get(phoneA11yService, 2131624113, Arrays.copyOf(new Object[0], 0));
            String string5 = ResourceStrings.get(phoneA11yService, 2131624126, Arrays.copyOf(new Object[0], 0));
            String string6 = ResourceStrings.get(phoneA11yService, 2131624132, Arrays.copyOf(new Object[0], 0));
            String string7 = ResourceStrings.get(phoneA11yService, 2131624128, Arrays.copyOf(new Object[0], 0));
            String string8 = ResourceStrings.get(phoneA11yService, 2131624127, Arrays.copyOf(new Object[0], 0));
            String string9 = ResourceStrings.get(phoneA11yService, 2131624141, Arrays.copyOf(new Object[0], 0));
            String string10 = ResourceStrings.get(phoneA11yService, 2131624142, Arrays.copyOf(new Object[0], 0));
            String string11 = ResourceStrings.get(phoneA11yService, 2131624098, Arrays.copyOf(new Object[0], 0));
            String string12 = ResourceStrings.get(phoneA11yService, 2131624105, Arrays.copyOf(new Object[0], 0));
            String string13 = ResourceStrings.get(phoneA11yService, 2131624109, Arrays.copyOf(new Object[0], 0));
            String string14 = ResourceStrings.get(phoneA11yService, 2131624108, Arrays.copyOf(new Object[0], 0));
            String string15 = ResourceStrings.get(phoneA11yService, 2131624110, Arrays.copyOf(new Object[0], 0));
            CapsuleLabels strings = new CapsuleLabels(string1, string2, string3, string4, string5, string6, string7, string8, string9,
                    string10, string11, string12, string13, string14, string15);
            // The callbacks are built before the overlay exists, so they share this holder, which
            // is filled right after construction.
            Completion completion = new Completion();
            CommandArgs commandArgs = new CommandArgs(22, this);
            DispatchingCallable onClose = new DispatchingCallable(completion, this, 10);
            CapsuleOverlay created = new CapsuleOverlay(phoneA11yService, cardStyle2, strings, commandArgs, onClose);
            completion.value = created;
            CapsuleAttachListener attachListener = new CapsuleAttachListener(this, completion, 0);
            created.rootFrame.addOnAttachStateChangeListener(attachListener);
            CapsuleOverlay capsuleOverlay = (CapsuleOverlay) completion.value;
            WindowManager.LayoutParams layoutParamsCreateLayoutParams = createLayoutParams(false);
            // Gravity 83 is bottom-left, so params.y is a distance up from the screen bottom, as
            // computeCardY and expandToBall assume. Flag 0x200 lets the window extend past the
            // screen edges.
            layoutParamsCreateLayoutParams.gravity = 83;
            layoutParamsCreateLayoutParams.flags |= 0x200;
            capsuleOverlay.layoutParams = layoutParamsCreateLayoutParams;
            ((CapsuleOverlay) completion.value).setAnchor(this.placement.anchor);
            hideOverlays((CapsuleOverlay) completion.value);
            CapsuleOverlay shown = (CapsuleOverlay) completion.value;
            TouchInterceptLayout root = shown.rootFrame;
            String title = ResourceStrings.get(phoneA11yService, 2131624145, Arrays.copyOf(new Object[0], 0));
            boolean dark = isDarkTheme();
            int accent = UiColors.accentColor(phoneA11yService);
            // The rim starts hidden while overlays are held or touch-through is on.
            int hidden = !this.holds.isHeld() && !this.touchThrough ? 0 : 1;
            WindowOverlay windowOverlay = this.rim;
            WindowManager.LayoutParams rimParams = (WindowManager.LayoutParams) windowOverlay.layoutParams;
            OverlayView rimView = (OverlayView) windowOverlay.overlayView;
            // Restyles the rim only when it is unstyled or the theme or accent changed, and
            // re-lays it out only if it already has a size.
            if (!rimView.styled || dark != rimView.dark || accent != rimView.accent) {
                rimView.styled = true;
                rimView.dark = dark;
                rimView.accent = accent;
                if (rimView.getWidth() > 0) {
                    rimView.updateLayout(rimView.getWidth(), rimView.getHeight());
                }
                rimView.invalidate();
            }
            // Each attach gets a fresh RimAnimator that follows the system animator setting. An
            // addView failure is only logged, and the capsule is still shown.
            if (!rimView.isAttachedToWindow()) {
                PathInterpolator interpolator = AnimConfig.EMPHASIZED;
                boolean areAnimatorsEnabled = ValueAnimator.areAnimatorsEnabled();
                windowOverlay.frameDriver = new FrameDriver(areAnimatorsEnabled);
                windowOverlay.shown = false;
                rimView.setProgress(0.0F, 0.0F, 0.0);
                rimView.setVisibility(hidden != 0 ? 4 : 0);
                rimParams.setTitle(title);
                windowOverlay.updateWindowSize();
                try {
                    ((WindowManager) windowOverlay.windowManager).addView(rimView, rimParams);
                } catch (Exception e) {
                    Log.w("DshA11y", "edge rim addView failed", e);
                }
            }
            // If the capsule window cannot be added, the rim is removed and capsule stays null, so
            // a later call tries again.
            if (!addOverlay(root, shown.getLayoutParams())) {
                windowOverlay.setShown(false);
                return;
            }
            this.capsule = shown;
            this.inBallMode = false;
            long jUptimeMillis = SystemClock.uptimeMillis();
            FoldState state = this.foldState;
            // Activation leaves existing hold reasons in place, so holds re-added by
            // dismissCapsule still apply.
            if (!state.active) {
                state.active = true;
                state.mode = FoldMode.CAPSULE;
                state.pinned = false;
                state.idle = false;
                state.reschedule(jUptimeMillis);
            }
            refreshLayout();
            refreshUi(false);
            animateIn(root);
            scheduleHide();
            return;
        }
        refreshUi(true);
    }

    /**
     * Idle alpha is idleOpacity while fold state is idle, otherwise 1.0; fading below 1 takes 400
     * ms and returning to 1 takes 120 ms. Only the element of the current fold mode gets the idle
     * alpha. A ball whose dimmed state flips slides to rest, taking 400 ms when dimming and 200 ms
     * when undimming. No slide happens during a transition, or while the ball is dragged when
     * dimming.
     */
    public final void updateAlpha(boolean animate) {
        FoldState state = this.foldState;
        boolean idle = state.idle;
        float full = 1.0F;
        float idleAlpha;
        if (idle) {
            idleAlpha = this.idleOpacity;
        } else {
            idleAlpha = 1.0F;
        }
        long slow = 400L;
        long duration;
        if (idleAlpha < 1.0F) {
            duration = 400L;
        } else {
            duration = 120L;
        }
        FloatingBallController floatingBallController = this.ball;
        if (floatingBallController != null) {
            float alpha = state.isBallMode() ? idleAlpha : 1.0F;
            PathInterpolator interpolator = AnimConfig.EMPHASIZED;
            AnimConfig.fadeTo(floatingBallController.rootLayout, alpha, animate, duration);
        }
        CapsuleOverlay capsuleOverlay = this.capsule;
        if (capsuleOverlay != null) {
            float alpha = !state.isBallMode() ? idleAlpha : full;
            PathInterpolator interpolator = AnimConfig.EMPHASIZED;
            AnimConfig.fadeTo(capsuleOverlay.panelHost, alpha, animate, duration);
        }
        FloatingBallController floatingBallController2 = this.ball;
        if (floatingBallController2 != null) {
            boolean dimmed;
            if (state.isBallMode() && state.idle) {
                dimmed = true;
            } else {
                dimmed = false;
            }
            if (floatingBallController2.docked != dimmed) {
                floatingBallController2.docked = dimmed;
                if (this.inBallMode && !this.transitioning && (!dimmed || !floatingBallController2.dragging)) {
                    FloatingBallController.moveToDefault(floatingBallController2, floatingBallController2.computeClampedPosition(), animate, !dimmed ? 200L : slow, 8);
                }
            }
        }
    }

    /**
     * New confirm and handoff windows start opaque, and INVISIBLE if overlays are currently held.
     */
    public final void initLayout(FrameLayout frameLayout) {
        frameLayout.setAlpha(1.0F);
        frameLayout.setVisibility(this.holds.isHeld() ? 4 : 0);
    }

    /**
     * Sets touch-through on every overlay window by toggling FLAG_NOT_TOUCHABLE (0x10) and pushing
     * the params. Returns false when the value is unchanged; otherwise true if any window or the
     * attached rim was updated.
     */
    public final boolean setNotFocusable(boolean notFocusable) {
        boolean current = this.touchThrough;
        boolean keep = false;
        if (current == notFocusable) {
            return false;
        }
        this.touchThrough = notFocusable;
        ArrayList overlays = (ArrayList) collectOverlays();
        int size = overlays.size();
        boolean z = false;
        int i = 0;
        while (i < size) {
            Object element = overlays.get(i);
            i++;
            EventEntry eventEntry = (EventEntry) element;
            View view = (View) eventEntry.first;
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) eventEntry.second;
            layoutParams.flags = notFocusable ? layoutParams.flags | 0x10 : layoutParams.flags & ~0x10;
            updateLayout(view, layoutParams);
            z = true;
        }
        WindowOverlay windowOverlay = this.rim;
        if (((OverlayView) windowOverlay.overlayView).isAttachedToWindow()) {
            windowOverlay.setOverlayVisible(this.holds.isHeld() || notFocusable ? true : keep);
            return true;
        }
        return z;
    }

    /**
     * Opens text input on the card. It needs a capsule in card mode, not stopped, not already
     * editing, and a current session, which becomes the edit target. It holds EDITING, clears
     * FLAG_NOT_FOCUSABLE (8) so the window can take focus, focuses the field and posts the
     * keyboard request. clearInput reverses each step.
     */
    public final void beginEditing() {
        CapsuleOverlay capsuleOverlay = this.capsule;
        if (capsuleOverlay != null && !this.stopped && this.foldState.isCardMode() && !this.editing) {
            SessionTarget target = this.dialogTarget;
            if ((target.editTarget = (TaskSession) target.current) != null) {
                this.editing = true;
                requestMode(HoldReason.EDITING);
                capsuleOverlay.getLayoutParams().flags = capsuleOverlay.getLayoutParams().flags & ~8;
                updateLayout(capsuleOverlay.rootFrame, capsuleOverlay.getLayoutParams());
                capsuleOverlay.inputLocked = true;
                View input = capsuleOverlay.inputField;
                input.setFocusableInTouchMode(true);
                input.requestFocus();
                capsuleOverlay.inputField.post(new ViewActionRunnable(this, capsuleOverlay, 0));
            }
        }
    }

    /**
     * Moves the capsule window to its computed spot, animating over 240 ms when shown and
     * animators are on, and slides a resting ball back to rest. Skipped while a pending position
     * is set.
     */
    public final void snapToEdge() {
        CapsuleOverlay capsuleOverlay = this.capsule;
        if (capsuleOverlay != null) {
            View view = capsuleOverlay.rootFrame;
            if (this.pendingPosition == null) {
                int iComputeCardY = computeCardY(capsuleOverlay, getScreenMetrics());
                int iComputeCardX = computeCardX(capsuleOverlay);
                ValueAnimator valueAnimator = this.runningAnimator;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                this.runningAnimator = null;
                if (iComputeCardX != capsuleOverlay.getLayoutParams().x || iComputeCardY != capsuleOverlay.getLayoutParams().y) {
                    PathInterpolator interpolator = AnimConfig.EMPHASIZED;
                    if (ValueAnimator.areAnimatorsEnabled() && view.isShown()) {
                        int startX = capsuleOverlay.getLayoutParams().x;
                        int startY = capsuleOverlay.getLayoutParams().y;
                        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0F, 1.0F);
                        valueAnimatorOfFloat.setDuration(240L);
                        valueAnimatorOfFloat.setInterpolator(AnimConfig.STANDARD);
                        valueAnimatorOfFloat.addUpdateListener(new PositionUpdateListener(capsuleOverlay, startX, iComputeCardX, startY, iComputeCardY, this));
                        valueAnimatorOfFloat.start();
                        this.runningAnimator = valueAnimatorOfFloat;
                    } else {
                        capsuleOverlay.getLayoutParams().x = iComputeCardX;
                        capsuleOverlay.getLayoutParams().y = iComputeCardY;
                        updateLayout(view, capsuleOverlay.getLayoutParams());
                    }
                }
                FloatingBallController floatingBallController = this.ball;
                if (floatingBallController != null && this.inBallMode && !this.transitioning && !floatingBallController.dragging) {
                    IntPoint restingPosition = floatingBallController.computeClampedPosition();
                    PathInterpolator interpolator = AnimConfig.EMPHASIZED;
                    FloatingBallController.moveToDefault(floatingBallController, restingPosition, ValueAnimator.areAnimatorsEnabled(), 0L, 12);
                }
            }
        }
    }

    public final void postNotice(String title) {
        reportState(title, new IgnoreResult(12));
    }

    /**
     * Pixel y of the capsule centre: the placement fraction of the usable height, pushed down so a
     * card of i pixels above it stays 12dp below the top, then capped above num. Example at
     * density 3 (ball 144, margin 36), height 2400, insets 90 and 150, fraction 0.72: target 1645.
     * With num 1300 the cap 1300 - 36 - 72 = 1192 wins.
     */
    public final int computeCardTop(ScreenBounds screenBounds, Integer num, int i) {
        PhoneA11yService phoneA11yService = this.service;
        int ballSize = AnimationUtils.dpToPxInt(phoneA11yService, 48);
        int margin = AnimationUtils.dpToPxInt(phoneA11yService, 12);
        float fraction = this.placement.y;
        int top = screenBounds.top;
        int bottom = screenBounds.height - screenBounds.bottom;
        int target = MathUtils.roundToInt((bottom - top) * fraction) + top;
        int adjusted = i > 0 ? Math.max(target, top + margin + i - ballSize / 2) : target;
        int lowest = Math.min(bottom, num != null ? num.intValue() : bottom) - margin;
        int half = ballSize / 2;
        return Math.max(top + margin + half, Math.min(adjusted, lowest - half));
    }

    /**
     * Asks the session's stopper to stop the current task; on refusal it only announces a failure
     * message. On success it clears paused and input, sets stopped, refreshes with animation,
     * posts a follow-up in 4 s and announces. Does nothing when already stopped or without a
     * session.
     */
    public final void confirmStop() {
        if (!this.stopped) {
            TaskSession session = (TaskSession) this.dialogTarget.current;
            if (session != null) {
                if (!(Boolean) session.stopper.requestStop(session.controller, session.taskId, "\u4f60\u5728\u60ac\u6d6e\u6761\u4e0a\u70b9\u4e86\u505c\u6b62")) {
                    announce(ResourceStrings.get(this.service, 2131624093, Arrays.copyOf(new Object[0], 0)));
                    return;
                }
                this.paused = false;
                clearInput();
                setStopped(true);
                refreshUi(true);
                this.handler.postDelayed(new ControllerRunnable(this, 7), 4000L);
                announce(ResourceStrings.get(this.service, 2131624133, Arrays.copyOf(new Object[0], 0)));
            }
        }
    }

    /**
     * Capsule window x. It uses the pending position's x when set. Otherwise it goes by anchor:
     * LEFT is 12dp inside the left inset, CENTRE is centred on the full width, RIGHT is 12dp
     * inside the right inset. The overlay margin and left inset are then subtracted to get the
     * window's x. Example, 1080 wide, width 600, density 3: CENTRE 240, RIGHT 1080 - 36 - 600 =
     * 444.
     */
    public final int computeCardX(CapsuleOverlay capsuleOverlay) {
        IntPoint intPoint = this.pendingPosition;
        int left;
        if (intPoint != null) {
            left = intPoint.x;
        } else {
            Anchor anchor = capsuleOverlay.anchor;
            ScreenBounds screenMetrics = getScreenMetrics();
            int width = capsuleOverlay.getCurrentWidth();
            int margin = AnimationUtils.dpToPxInt(this.service, 12);
            int screenWidth = screenMetrics.width;
            switch (anchor) {
                case LEFT:
                    left = screenMetrics.left + margin;
                    break;
                case CENTRE:
                    left = (screenWidth - width) / 2;
                    break;
                case RIGHT:
                    left = screenWidth - screenMetrics.right - margin - width;
                    break;
                default:
                    Checks.throwEmpty();
                    return 0;
            }
        }
        return left - capsuleOverlay.edgePadding - capsuleOverlay.computeAnchorX();
    }

    /**
     * Styles an action button with bold 15sp text, 18dp side padding, and a 14dp-rounded fill in
     * colour i wrapped in the style's ripple colour.
     */
    public final void styleButton(TextView button, int i, int i2, CardStyle2 cardStyle2) {
        button.setTextSize(15.0F);
        button.setTextColor(i2);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        PhoneA11yService phoneA11yService = this.service;
        button.setPadding(AnimationUtils.dpToPxInt(phoneA11yService, 18), 0, AnimationUtils.dpToPxInt(phoneA11yService, 18), 0);
        ColorStateList ripple = ColorStateList.valueOf(cardStyle2.rippleColor);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(AnimationUtils.dpToPxInt(phoneA11yService, 14));
        drawable.setColor(i);
        Unit unit = Unit.INSTANCE;
        button.setBackground(new RippleDrawable(ripple, drawable, null));
    }

    /**
     * Capsule window y from the bottom edge. In card mode the content is measured at its width, so
     * computeCardTop reserves its height. The space from the bottom edge up to 12dp below the top
     * inset becomes the card's max height, and a changed max resizes an open card. Example: centre
     * 1645 and half ball 72 give bottom edge 1717; top inset 90 gives max 1591, and y is 2400 -
     * 1717 - bottomMargin.
     */
    public final int computeCardY(CapsuleOverlay capsuleOverlay, ScreenBounds screenBounds) {
        PhoneA11yService phoneA11yService = this.service;
        int ballSize = AnimationUtils.dpToPxInt(phoneA11yService, 48);
        Integer numComputeBottomLimit = computeBottomLimit();
        boolean cardMode = this.foldState.isCardMode();
        int extraReserve = 0;
        if (cardMode) {
            CardContainer cardContainer = capsuleOverlay.panelHost;
            int padding = cardContainer.minHeight - cardContainer.padding;
            View content = cardContainer.scrollView;
            content.measure(View.MeasureSpec.makeMeasureSpec(cardContainer.cardW, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
            extraReserve = content.getMeasuredHeight() + padding;
        }
        int cardTop = computeCardTop(screenBounds, numComputeBottomLimit, extraReserve);
        int margin = AnimationUtils.dpToPxInt(phoneA11yService, 12);
        int bottomEdge = ballSize / 2 + cardTop;
        int maxCardHeight = bottomEdge - (screenBounds.top + margin);
        if (capsuleOverlay.heightLimit != maxCardHeight) {
            capsuleOverlay.heightLimit = maxCardHeight;
            capsuleOverlay.panelHost.setMaxCardH(maxCardHeight);
            if (capsuleOverlay.displayMode == CardStyle.CARD && capsuleOverlay.runningAnimator == null) {
                PathInterpolator interpolator = AnimConfig.EMPHASIZED;
                capsuleOverlay.resizeToContent(ValueAnimator.areAnimatorsEnabled());
            }
        }
        return screenBounds.height - bottomEdge - capsuleOverlay.bottomPadding;
    }

    /**
     * The rim shows only for a capsule that is not stopped and not covered by a handoff. Its pause
     * tween targets 1 while paused, over 500 ms, or instantly when its animator does not animate.
     * A changed target restarts the tween from its current value. The rim is suppressed whenever
     * overlays are held or touch-through is on.
     */
    public final void updateVisibility() {
        WindowOverlay windowOverlay = this.rim;
        CapsuleOverlay capsuleOverlay = this.capsule;
        boolean suppressed = true;
        boolean showRim;
        if (capsuleOverlay != null && !this.stopped && this.handoffWindow == null) {
            showRim = true;
        } else {
            showRim = false;
        }
        boolean isPaused = this.paused;
        if (((OverlayView) windowOverlay.overlayView).isAttachedToWindow()) {
            if (showRim) {
                windowOverlay.shown = false;
            }
            long jUptimeMillis = SystemClock.uptimeMillis();
            ((FrameDriver) windowOverlay.frameDriver).dispatchFrame(jUptimeMillis, showRim);
            FrameDriver glow = (FrameDriver) windowOverlay.frameDriver;
            float target = isPaused ? 1.0F : 0.0F;
            FloatTween tween = glow.pauseTween;
            if (tween.target != target) {
                glow.pauseTween = new FloatTween(tween.valueAt(jUptimeMillis), target, jUptimeMillis, glow.animate ? 500L : 0L);
            }
            windowOverlay.postFrameCallback2();
        }
        this.rim.setOverlayVisible(!this.holds.isHeld() && !this.touchThrough ? false : suppressed);
    }

    /**
     * Hides or shows overlays and optionally returns their window ids, from any thread. On the
     * main thread it runs directly and returns ids only when includeIds is set. Elsewhere the work
     * is posted, and only a hide request waits, up to 500 ms; it sleeps 120 ms when the flag
     * reports a change, then returns the result. Other cases return null, and checked exceptions
     * are rethrown unchecked.
     */
    public final Set collectWindows(boolean hide, boolean includeIds) {
        try {
            if (Checks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                updateHold(hide);
                if (includeIds) {
                    return collectWindowIds();
                }
            } else {
                CountDownLatch countDownLatch = new CountDownLatch(1);
                ChangeFlag changeFlag = new ChangeFlag();
                Completion completion = new Completion();
                ModelCallbackPost post = new ModelCallbackPost(changeFlag, this, hide, includeIds, completion, countDownLatch);
                this.handler.post(post);
                if (hide && countDownLatch.await(500L, TimeUnit.MILLISECONDS)) {
                    if (changeFlag.value) {
                        SystemClock.sleep(120L);
                    }
                    return (Set) completion.value;
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Keeps preview tracking in step. The current task is tracked only while an attached capsule
     * shows the card, with no ball, hold, stop, pending work, open window or prompt, and the
     * controller not destroyed. When the wanted task id or capsule differs from what is tracked,
     * tracking stops and, if a task is wanted, restarts for this capsule.
     */
    public final void refreshTracking() {
        CapsuleOverlay capsuleOverlay = this.capsule;
        MaskOptions companion = PhoneController.Companion;
        PhoneController phoneController = PhoneController.instance;
        boolean isDestroyed = this.destroyed;
        Long taskId = null;
        if (!isDestroyed && capsuleOverlay != null && capsuleOverlay.rootFrame.isAttachedToWindow() && this.foldState.isCardMode() && !this.inBallMode
                && !this.holds.isHeld() && !this.stopped && !hasPendingWork() && this.confirmWindow == null
                && this.handoffWindow == null && this.pendingPrompt == null && phoneController != null) {
            LiveTask activeTask = phoneController.currentTaskInfo();
            if (activeTask != null) {
                taskId = activeTask.taskId;
            }
        }
        if (!Checks.areEqual(taskId, this.trackedId) || taskId != null && this.trackedCapsule != capsuleOverlay) {
            stopTracking();
            if (taskId != null && capsuleOverlay != null && phoneController != null) {
                this.trackedId = taskId;
                this.trackedCapsule = capsuleOverlay;
                phoneController.backgroundPreview.addConsumer(this.consumerToken, taskId, BackgroundPreview.ConsumerKind.OVERLAY,
                        new DispatchLambda(this, taskId, capsuleOverlay, 1));
            }
        }
    }

    /**
     * Removes this controller's preview consumer, invalidates outstanding loads by bumping the
     * token generation, shuts the loader executor down, and clears the preview shown on the
     * tracked capsule.
     */
    public final void stopTracking() {
        MaskOptions companion = PhoneController.Companion;
        PhoneController phoneController = PhoneController.instance;
        if (phoneController != null) {
            BackgroundPreview preview = phoneController.backgroundPreview;
            if (preview != null) {
                preview.removeConsumer(this.consumerToken);
            }
        }
        PreviewLoader loader = this.previewLoader;
        LoadToken token = (LoadToken) loader.token;
        token.generation += 1L;
        token.pending = null;
        ExecutorService executor = (ExecutorService) loader.executor;
        if (executor != null) {
            executor.shutdown();
        }
        loader.executor = null;
        CapsuleOverlay capsuleOverlay = this.trackedCapsule;
        if (capsuleOverlay != null) {
            capsuleOverlay.setImage(null, null);
        }
        this.trackedCapsule = null;
        this.trackedId = null;
    }

    /**
     * A preview frame decoded by previewLoader (its onLoaded, called on the loader's thread): shown
     * on the main thread in the capsule that is still tracked, unless the controller is destroyed.
     */
    @Override
    public final void showPreview(android.graphics.Bitmap frame) {
        CapsuleOverlay tracked = this.trackedCapsule;
        this.handler.post(() -> {
            if (!this.destroyed && tracked != null && this.trackedCapsule == tracked) {
                tracked.setImage(frame, "");
            }
        });
    }

    /**
     * Refreshes tracking and the rim, then sets window visibility. The capsule is GONE while a
     * handoff is shown or in ball mode; the ball is GONE unless in ball mode without a handoff.
     * Whichever is showing is INVISIBLE while held, else VISIBLE.
     */
    public final void refreshLayout() {
        refreshTracking();
        updateVisibility();
        CapsuleOverlay capsuleOverlay = this.capsule;
        if (capsuleOverlay != null) {
            TaggedTriple handoff = this.handoffWindow;
            int visibility = 0;
            int handoffShown;
            if (handoff != null) {
                handoffShown = 1;
            } else {
                handoffShown = 0;
            }
            if (this.holds.isHeld()) {
                visibility = 4;
            }
            capsuleOverlay.rootFrame.setVisibility(handoffShown == 0 && !this.inBallMode ? visibility : 8);
            FloatingBallController floatingBallController = this.ball;
            if (floatingBallController != null) {
                View view = floatingBallController.rootLayout;
                if (view != null) {
                    view.setVisibility(handoffShown != 0 || !this.inBallMode ? 8 : visibility);
                }
            }
        }
    }

    /**
     * Posts a RunnableTask carrying the callback to the main thread.
     */
    public final void postReport(Function1 printInfo) {
        RunnableTask runnableTask = new RunnableTask(this, printInfo, 21);
        this.handler.post(runnableTask);
    }

    /**
     * Builds a clickable text button at least 48dp in each direction. The white 14dp-rounded
     * drawable is only the ripple mask, so nothing is drawn behind the text until pressed.
     */
    public final TextView createButton(String label, int fg, CardStyle2 style, Function0 onClick) {
        PhoneA11yService phoneA11yService = this.service;
        TextView textView = new TextView(phoneA11yService);
        textView.setText(label);
        textView.setTextSize(14.0F);
        textView.setTextColor(fg);
        textView.setGravity(17);
        textView.setMinimumHeight(AnimationUtils.dpToPxInt(phoneA11yService, 48));
        textView.setMinimumWidth(AnimationUtils.dpToPxInt(phoneA11yService, 48));
        textView.setPadding(AnimationUtils.dpToPxInt(phoneA11yService, 12), 0, AnimationUtils.dpToPxInt(phoneA11yService, 12), 0);
        ColorStateList ripple = ColorStateList.valueOf(style.rippleColor);
        GradientDrawable mask = new GradientDrawable();
        mask.setCornerRadius(AnimationUtils.dpToPxInt(phoneA11yService, 14));
        mask.setColor(-1);
        Unit unit = Unit.INSTANCE;
        textView.setBackground(new RippleDrawable(ripple, null, mask));
        textView.setClickable(true);
        textView.setFocusable(true);
        textView.setOnClickListener(new ClickListener(1, onClick));
        return textView;
    }

    /**
     * Flips pause for the current session through its controller. On refusal it announces a
     * failure and changes nothing; it also does nothing when stopped or without a session.
     */
    public final void togglePause() {
        if (!this.stopped) {
            TaskSession session = (TaskSession) this.dialogTarget.current;
            if (session != null) {
                boolean pause = !session.isPaused();
                if (!session.controller.setPaused(session.taskId, pause)) {
                    announce(ResourceStrings.get(this.service, 2131624093, Arrays.copyOf(new Object[0], 0)));
                    return;
                }
                this.paused = pause;
                refreshUi(true);
                int messageId = this.paused ? 2131624115 : 2131624126;
                announce(ResourceStrings.get(this.service, messageId, Arrays.copyOf(new Object[0], 0)));
            }
        }
    }

    /**
     * Posts the message to the main thread for a ViewActionRunnable to handle.
     */
    public final void postAnnouncement(String message) {
        AnnounceTask runnable = new AnnounceTask(message, this, 0);
        this.handler.post(runnable);
    }

    /**
     * Returns from the ball to the capsule. The animated path needs animation allowed, no hold and
     * a shown ball: the capsule is docked to the ball's side and made transparent, the ball fades
     * out over 220 ms while sliding to the capsule's corner, and BallToCapsuleEnd completes the
     * swap. Otherwise the swap is immediate, and without a ball in ball mode it only clears ball
     * mode.
     */
    public final void collapseToCapsule(boolean z) {
        CapsuleOverlay capsuleOverlay = this.capsule;
        if (capsuleOverlay == null) {
            return;
        }
        View view = capsuleOverlay.rootFrame;
        FloatingBallController floatingBallController = this.ball;
        int visible = 0;
        if (floatingBallController != null && this.inBallMode) {
            if (z) {
                HoldCounter counter = this.holds;
                if (!counter.isHeld() && floatingBallController.rootLayout.isShown()) {
                    refreshLayout();
                    Side side = floatingBallController.defaultBallPosition().side;
                    refreshUi(false);
                    capsuleOverlay.snapToEdge(side);
                    view.setAlpha(0.0F);
                    view.setVisibility(counter.isHeld() ? 4 : visible);
                    AnimConfig.fadeTo(floatingBallController.rootLayout, 0.0F, true, 220L);
                    this.transitioning = true;
                    int width = capsuleOverlay.getCurrentWidth();
                    int inset = capsuleOverlay.computeAnchorX();
                    int ballWidth = capsuleOverlay.handleSize;
                    // Same target as expandToBall, but taken from the capsule width, its left
                    // inset, and the bottom band of the card's extent.
                    int offsetX = side == Side.RIGHT ? width + inset - ballWidth : inset;
                    int offsetY = capsuleOverlay.panelHost.getExtentH() - capsuleOverlay.collapsedHeight;
                    ScreenBounds screenMetrics = getScreenMetrics();
                    int x = capsuleOverlay.getLayoutParams().x;
                    int top = screenMetrics.height - capsuleOverlay.getLayoutParams().y - capsuleOverlay.getLayoutParams().height;
                    int marginX = capsuleOverlay.edgePadding;
                    int marginY = capsuleOverlay.smallPadding;
                    int radius = floatingBallController.outerSize / 2;
                    // Slide the ball onto the capsule's edge, then swap to the capsule.
                    floatingBallController.moveTo(new IntPoint(x + marginX + offsetX - radius, top + marginY + offsetY - radius), true, 220L,
                            new DispatchThunk(this, capsuleOverlay, side, floatingBallController, 4));
                    return;
                }
            }
            capsuleOverlay.setMode(CardStyle.CAPSULE);
            floatingBallController.setPosition(floatingBallController.computeClampedPosition());
            this.inBallMode = false;
            refreshLayout();
            refreshUi(false);
            return;
        }
        this.inBallMode = false;
        refreshLayout();
        refreshUi(true);
    }

    /**
     * Posts the message to the main thread for the other ViewActionRunnable variant.
     */
    public final void postStatus(String message) {
        AnnounceTask runnable = new AnnounceTask(message, this, 1);
        this.handler.post(runnable);
    }

    /**
     * Pushes new params only for attached views; WindowManager errors are logged and swallowed.
     */
    public final void updateLayout(View view, WindowManager.LayoutParams lp) {
        try {
            if (view.isAttachedToWindow()) {
                this.windowManager.updateViewLayout(view, lp);
            }
        } catch (Exception e) {
            Log.w("DshA11y", "overlay update failed", e);
        }
    }

    /**
     * Can be called from any thread. It marks the controller destroyed, cancels a shown request as
     * stale, completes open confirm and prompt requests with STOP, unregisters the preference
     * listener, and posts final cleanup to the main thread.
     */
    public final void destroy() {
        this.destroyed = true;
        PhonePromptRequest phonePromptRequest = this.pendingRequest;
        if (phonePromptRequest != null) {
            phonePromptRequest.state.cancel("stale");
        }
        RequestContext confirm = this.pendingConfirm;
        if (confirm != null) {
            confirm.complete(PermissionChoice.STOP);
        }
        RequestContext prompt = this.pendingPrompt;
        if (prompt != null) {
            prompt.complete(PromptResult.STOP);
        }
        this.prefs.unregisterOnSharedPreferenceChangeListener(this.prefsListener);
        this.handler.post(new ControllerRunnable(this, 8));
    }

    /**
     * True while a confirm context is open or a confirm request is on screen.
     */
    public final boolean hasPendingWork() {
        return this.pendingConfirm != null || this.pendingRequest != null;
    }

    /**
     * Closes the confirm window: unposts its runnable, drops the layout listener, removes the
     * window, clears confirm state and releases CONFIRM. It then refreshes and repositions the
     * capsule, which no longer has to stay above that window.
     */
    public final void cancelConfirm() {
        TaggedTriple window = this.confirmWindow;
        if (window == null) {
            return;
        }
        FrameLayout frameLayout = (FrameLayout) window.first;
        Runnable runnable = (Runnable) window.third;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
        frameLayout.removeOnLayoutChangeListener(this.layoutListener);
        removeOverlay(frameLayout);
        this.confirmWindow = null;
        this.pendingConfirm = null;
        releaseMode(HoldReason.CONFIRM);
        refreshUi(true);
        snapToEdge();
    }

    /**
     * Overlay windows as view and params pairs in the order capsule, ball, confirm, handoff,
     * skipping absent ones.
     */
    public final List collectOverlays() {
        CapsuleOverlay capsuleOverlay = this.capsule;
        EventEntry lastEntry = null;
        EventEntry capsuleEntry;
        if (capsuleOverlay != null) {
            TouchInterceptLayout root = capsuleOverlay.rootFrame;
            WindowManager.LayoutParams params = capsuleOverlay.getLayoutParams();
            capsuleEntry = new EventEntry(root, params);
        } else {
            capsuleEntry = null;
        }
        FloatingBallController floatingBallController = this.ball;
        EventEntry ballEntry;
        if (floatingBallController != null) {
            FrameLayout view = floatingBallController.rootLayout;
            WindowManager.LayoutParams params = floatingBallController.layoutParams;
            ballEntry = new EventEntry(view, params);
        } else {
            ballEntry = null;
        }
        TaggedTriple confirm = this.confirmWindow;
        EventEntry confirmEntry;
        if (confirm != null) {
            FrameLayout frameLayout = (FrameLayout) confirm.first;
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) confirm.second;
            confirmEntry = new EventEntry(frameLayout, params);
        } else {
            confirmEntry = null;
        }
        TaggedTriple handoff = this.handoffWindow;
        if (handoff != null) {
            FrameLayout frameLayout = (FrameLayout) handoff.first;
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) handoff.second;
            lastEntry = new EventEntry(frameLayout, params);
        }
        return ByteArrayFormatter.listOfNotNull(new EventEntry[]{capsuleEntry, ballEntry, confirmEntry, lastEntry});
    }

    /**
     * Closes the handoff window. refreshLayout runs before HANDOFF is released, so the capsule or
     * ball is made visible again first.
     */
    public final void cancelHandoff() {
        TaggedTriple window = this.handoffWindow;
        if (window == null) {
            return;
        }
        Runnable runnable = (Runnable) window.third;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
        removeOverlay((FrameLayout) window.first);
        this.handoffWindow = null;
        this.pendingPrompt = null;
        refreshLayout();
        releaseMode(HoldReason.HANDOFF);
    }

    /**
     * Ends text input: clears the edit target and the field's text and error. When editing or the
     * keyboard was up, it hides the keyboard and restores FLAG_NOT_FOCUSABLE (8). It then releases
     * the EDITING hold, which also happens when there is no capsule.
     */
    public final void clearInput() {
        this.dialogTarget.editTarget = null;
        CapsuleOverlay capsuleOverlay = this.capsule;
        if (capsuleOverlay != null) {
            TextView textView = capsuleOverlay.inputField;
            if (textView != null) {
                textView.setText("");
            }
        }
        if (capsuleOverlay != null) {
            TextView textView2 = capsuleOverlay.inputField;
            if (textView2 != null) {
                textView2.setError(null);
            }
        }
        if (capsuleOverlay != null && (this.editing || capsuleOverlay.inputLocked)) {
            this.inputMethodManager.hideSoftInputFromWindow(capsuleOverlay.inputField.getWindowToken(), 0);
            capsuleOverlay.inputLocked = false;
            capsuleOverlay.inputField.clearFocus();
            if ((capsuleOverlay.getLayoutParams().flags & 8) == 0) {
                capsuleOverlay.getLayoutParams().flags = capsuleOverlay.getLayoutParams().flags | 8;
                updateLayout(capsuleOverlay.rootFrame, capsuleOverlay.getLayoutParams());
            }
        }
        this.editing = false;
        releaseMode(HoldReason.EDITING);
    }

    /**
     * Returns the existing ball or creates one, adding its window GONE at the resting position
     * with the current touch-through flag. If addView fails it returns null without storing the
     * ball, and expandToBall then restores the capsule.
     */
    public final FloatingBallController ensureBall() {
        FloatingBallController floatingBallController = this.ball;
        if (floatingBallController != null) {
            return floatingBallController;
        }
        WindowManager windowManager = this.windowManager;
        FunctionAdapter safeArea = new FunctionAdapter(0, this, OverlayController.class, "safeArea", "safeArea()Lio/github/sampleuser/dsh_app/pet/SafeArea;", 0, 0);
        CardStyle2 cardStyle2 = isDarkTheme() ? CardStyle2.DARK : CardStyle2.LIGHT;
        FunctionAdapter onBallTapped = new FunctionAdapter(0, this, OverlayController.class, "onBallTapped", "onBallTapped()V", 0, 1);
        FunctionAdapter stopFromPill = new FunctionAdapter(0, this, OverlayController.class, "stopFromPill", "stopFromPill()V", 0, 2);
        FunctionAdapter onBallTouched = new FunctionAdapter(0, this, OverlayController.class, "onBallTouched", "onBallTouched()V", 0, 3);
        IntProvider provider2 = new IntProvider(this, 2);
        IntProvider provider3 = new IntProvider(this, 3);
        PhoneA11yService phoneA11yService = this.service;
        FloatingBallController floatingBallController2 = new FloatingBallController(phoneA11yService, windowManager, safeArea, cardStyle2,
                onBallTapped, stopFromPill, onBallTouched, provider2, provider3);
        String string = ResourceStrings.get(phoneA11yService, 2131624145, Arrays.copyOf(new Object[0], 0));
        boolean z = this.touchThrough;
        IntPoint restingPosition = floatingBallController2.computeClampedPosition();
        View view = floatingBallController2.rootLayout;
        if (!view.isAttachedToWindow()) {
            WindowManager.LayoutParams layoutParams = floatingBallController2.layoutParams;
            layoutParams.setTitle(string);
            int flags = layoutParams.flags;
            layoutParams.flags = z ? flags | 0x10 : flags & ~0x10;
            layoutParams.x = restingPosition.x;
            layoutParams.y = restingPosition.y;
            view.setVisibility(8);
            try {
                windowManager.addView(view, layoutParams);
            } catch (Exception e) {
                Log.w("DshA11y", "ball addView failed", e);
                return null;
            }
        }
        this.ball = floatingBallController2;
        refreshUi(false);
        return floatingBallController2;
    }

    /** A drag of the capsule began: the keyboard goes and the overlay wakes up. */
    public final void onDragBegin() {
        clearInput();
        this.foldState.idle = false;
        updateAlpha(true);
    }

    /** A drag of the capsule ended: where the user left it stays, and the timers run again. */
    public final void onDragFinished() {
        FoldState state = this.foldState;
        state.pinned = true;
        state.reschedule(SystemClock.uptimeMillis());
        scheduleHide();
    }

    /** Moves the capsule to the place its saved placement gives. */
    public final void applyPlacement() {
        snapToEdge();
    }

    /**
     * Rethrows any Throwable unchecked; the cast to the type parameter lets a checked exception
     * pass without being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
