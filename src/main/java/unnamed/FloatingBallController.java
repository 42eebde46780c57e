/*
 * Runs the floating ball overlay. Touches on the ball and on its padded root both reach onTouch,
 * which tracks press, long-press and drag in gestureState and moves the window by editing
 * layoutParams and pushing them through updateLayout. A release becomes a tap, a long-press
 * outcome, or a drag. A drag ends in settleAfterFling, which snaps to a Dock, saves it and
 * animates the window to computeClampedPosition. The position and fill animators are single slots,
 * each cancelled before a new one starts, and layout updates only take effect while the root is
 * attached to a window.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

import kotlin.jvm.functions.Function0;

/**
 * Owns the draggable floating ball: a {@link ProgressButtonView} inside a padded
 * {@link FrameLayout} shown as an accessibility overlay window.
 *
 * <p>The window size stays fixed; press feedback scales the ball inside its padding.
 * A held press fires {@link #onLongPress}, a tap clicks the ball, and a drag moves it
 * freely and docks it to a screen edge on release, persisting the dock.
 */
public final class FloatingBallController {

    /** Ball diameter. */
    public final int ballSize;
    /** Padding around the ball inside the window. */
    public final int padding;
    /** Window size: padding + ballSize + padding. */
    public final int outerSize;
    /** Inset kept from the screen bounds when positioning the window. */
    public final int edgeInset;

    public final WindowManager windowManager;
    public final ProgressButtonView ballView;
    public final FrameLayout rootLayout;
    public final WindowManager.LayoutParams layoutParams;
    public final SharedPreferences preferences;
    /**
     * Asked for fresh ScreenBounds on every positioning decision, so changed bounds apply from the
     * next move or clamp on.
     */
    public final Function0 boundsProvider;
    public final CardStyle2 style;
    public final Function0 onStateChange;
    /** Invoked when a held press completes. */
    public final Function0 onLongPress;
    /** Invoked whenever {@link #touching} changes. */
    public final Function0 onGestureEnd;
    /**
     * Its result is cast to Number and unboxed, so it must never return null.
     */
    public final IntProvider screenWidthProvider;
    /**
     * Its result may be null; computeClampedPosition then skips the bottom-of-screen clamp.
     */
    public final IntProvider screenHeightProvider;
    /**
     * Pixels the finger must move from the down point, on either axis, before a press turns into a
     * drag.
     */
    public final int touchSlop;

    /** Saved dock position, or {@code null} if none was saved. */
    public DockPosition ballPosition;
    /** When set, the ball is centred on its docking edge. */
    public boolean docked;

    /**
     * holder carries the TouchState; nextId is set to the down time, and checkLongPress(now) is
     * consulted on release.
     */
    public final ActionCallTracker gestureState;
    public boolean touching;
    /**
     * Raw screen coordinates of the down event; offsets are taken in screen space because the
     * window itself moves under the finger during a drag.
     */
    public float downRawX;
    public float downRawY;
    /**
     * Window position the drag offsets are added to; it is rebased when a drag starts so that
     * position = dragStart + finger offset holds without a jump.
     */
    public int dragStartX;
    public int dragStartY;
    public boolean dragging;
    public final DispatchRunnable longPressTask;
    /**
     * Obtained on each down and fed raw-coordinate copies of events; recycled and nulled on up,
     * cancel and removeOverlay.
     */
    public VelocityTracker velocityTracker;
    /**
     * The only live window-move animation; cleared by cancelPositionAnimation and by
     * MoveEndListener when it finishes.
     */
    public ValueAnimator positionAnimator;
    /**
     * Slot for the fill animation from setFillProgress; the press scale uses the view's property
     * animator instead.
     */
    public ValueAnimator pressAnimator;

    public FloatingBallController(
            final PhoneA11yService service,
            final WindowManager windowManager,
            final Function0 boundsProvider,
            final CardStyle2 style,
            final Function0 onStateChange,
            final Function0 onLongPress,
            final Function0 onGestureEnd,
            final IntProvider screenWidthProvider,
            final IntProvider screenHeightProvider) {
        super();
        this.windowManager = windowManager;
        this.boundsProvider = boundsProvider;
        this.style = style;
        this.onStateChange = onStateChange;
        this.onLongPress = onLongPress;
        this.onGestureEnd = onGestureEnd;
        this.screenWidthProvider = screenWidthProvider;
        this.screenHeightProvider = screenHeightProvider;
        this.preferences = service.getSharedPreferences("dsh_phone_overlay", Context.MODE_PRIVATE);

        // Restore the saved dock side and vertical fraction, if any.
        boolean savedBallPosition = preferences.contains("ballY");
        // contains("ballY") alone decides whether a position was saved. Any stored side other than
        // "left", including a missing one, restores as RIGHT.
        ballPosition = savedBallPosition
                ? new DockPosition(
                Checks.areEqual(preferences.getString("ballSide", null), "left")
                        ? Side.LEFT : Side.RIGHT,
                preferences.getFloat("ballY", 0f))
                : null;

        padding = AnimationUtils.dpToPxInt(service, 10);
        ballSize = AnimationUtils.dpToPxInt(service, 48);
        outerSize = padding + ballSize + padding;
        // The window adds padding around the ball, so the window is inset by 12 dp minus padding;
        // with 10 dp padding the window sits 2 dp in and the ball 12 dp in.
        edgeInset = AnimationUtils.dpToPxInt(service, 12) - padding;

        ballView = new ProgressButtonView(this, service);

        rootLayout = new FrameLayout(service);
        rootLayout.setPadding(padding, padding, padding, padding);
        rootLayout.setClipToPadding(false);
        rootLayout.setClipChildren(false);

        // The ball is ballSize square inside an outerSize window, so the padding forms a ring that
        // still takes touches through the root's listener.
        rootLayout.addView(ballView, new FrameLayout.LayoutParams(ballSize, ballSize));

        layoutParams = new WindowManager.LayoutParams(
                outerSize,
                outerSize,
                2032,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        // TOP|START makes layoutParams.x and y offsets from the top-left corner, which every
        // position computed here assumes.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            LayoutParamsCompat.ignoreInsets(layoutParams);
        }

        final ViewConfiguration config = ViewConfiguration.get(service);
        touchSlop = config.getScaledTouchSlop();

        // Tracks the press / hold / drag state of the current gesture.
        ActionCallTracker t = new ActionCallTracker();
        t.holder = TouchState.IDLE;
        gestureState = t;

        // Both touch listeners return true, so the view's own click detection never runs; this
        // listener is reached only through performClick on a TAP outcome.
        ballView.setOnClickListener(new DispatchClickListener(4, this));

        ballView.setOnTouchListener((view, event) -> {
            onTouch(event);
            return true;
        });
        // The root gets the same handler, so touches in the padding ring act exactly like touches
        // on the ball.
        rootLayout.setOnTouchListener((view, event) -> {
            this.onTouch(event);
            return true;
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            rootLayout.addOnLayoutChangeListener(new LayoutChangeListener());
        }

        // Posted on touch down to drive the long press.
        longPressTask = new DispatchRunnable(5, this);
    }

    /** Moves to {@code position}; bit 4 of {@code mask} selects the default 260 ms duration. */
    public static void moveToDefault(final FloatingBallController controller, final IntPoint position, final boolean animate, final long durationMs, final int mask) {
        // settleAfterFling passes mask 12, which has the 4 bit set, so its 0 ms duration is
        // ignored and the move takes 260 ms.
        long dur = (mask & 4) != 0 ? 260L : durationMs;

        controller.moveTo(position, animate, dur, null);
    }

    /** Feeds the tracker a copy of the event in raw screen coordinates. */
    public static void addMovement(final VelocityTracker tracker, final MotionEvent event) {
        // The copy is moved to raw screen coordinates because view-local coordinates shift along
        // with the dragged window and would skew the velocity; the copy is recycled once the
        // tracker has it.
        MotionEvent copy = MotionEvent.obtain(event);

        copy.setLocation(event.getRawX(), event.getRawY());
        tracker.addMovement(copy);
        copy.recycle();
    }

    // ── Viewport ───────────────────────────────────────────────────────────────

    public void cancelPositionAnimation() {
        if (positionAnimator != null) {
            positionAnimator.cancel();
        }

        positionAnimator = null;
    }

    /** Removes the ball from the window. */
    public void removeOverlay() {
        // Stops every animation, pending long press and velocity tracker before detaching, so no
        // callback moves or redraws a removed window.
        cancelPositionAnimation();

        if (pressAnimator != null) {
            pressAnimator.cancel();
        }

        pressAnimator = null;
        cancelLongPress();
        dragging = false;

        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;

        View view = rootLayout;
        view.animate().cancel();

        try {
            // Any exception from removeView, such as when the root was never added, is swallowed,
            // so removal can be called more than once.
            windowManager.removeView(view);
        } catch (final Exception ignored) {
        }
    }

    /** Computes the window position for the current dock, kept above the bottom bound. */
    public IntPoint computeClampedPosition() {
        ScreenBounds bounds = (ScreenBounds) boundsProvider.invoke();
        // Uses the saved dock, or a computed right-side default when nothing was saved yet.
        DockPosition dock = defaultBallPosition();

        IntPoint p = DockLayoutUtils.dockPosition(dock, outerSize, outerSize, bounds, edgeInset);

        final Integer screenHeight = (Integer) screenHeightProvider.invoke();
        final int top = bounds.top + edgeInset;

        // Keeps the window above the screen height but never above the top bound: with
        // screenHeight 2000, outerSize 68 and p.y 1950, y becomes 1932.
        if (screenHeight != null && p.y + outerSize > screenHeight) p = new IntPoint(p.x, Math.max(top, screenHeight - outerSize));

        final Side side = dock.side;

        // Subtracting ballSize/2 + padding puts the ball's centre, not the window corner, on the
        // chosen x. For example, with ballSize 48 and padding 10, the window starts 34 px before
        // that x.
        if (docked) {
            final int x = side == Side.LEFT
                    ? bounds.left - ballSize / 2 - padding
                    : bounds.width - bounds.right - ballSize / 2 - padding;

            p = new IntPoint(x, p.y);
        }

        return p;
    }

    public void cancelLongPress() {
        ProgressButtonView button = ballView;

        // Drops a long-press step that has not yet run.
        button.removeCallbacks(longPressTask);

        final TouchState state = (TouchState) gestureState.holder;

        // After FIRED the ring is left as it is, so a completed long press keeps its fill;
        // otherwise any partial fill is reset to 0.
        if ((state != TouchState.FIRED)) {
            if (button.progress != 0.0f) {
                button.progress = 0.0f;
                button.invalidate();
            }
        }
    }

    public DockPosition defaultBallPosition() {
        DockPosition dock = ballPosition;

        // The default is computed on every call and never stored; only savePosition sets
        // ballPosition.
        if (dock == null) {
            ScreenBounds bounds = (ScreenBounds) boundsProvider.invoke();

            int w = ((Number) screenWidthProvider.invoke()).intValue();

            Side side = Side.RIGHT;
            side.getClass();

            int top = bounds.top + edgeInset;
            // Lowest window top that keeps the whole window above the bottom inset; Math.max keeps
            // the range from inverting on short screens, and when it is empty the fraction is 0.
            int bottom = bounds.height - bounds.bottom - edgeInset - outerSize;

            int maxRight = Math.max(top, bottom);
            float fraction =
                    maxRight > top
                    ? Clamp.clamp((float) (w - (outerSize / 2) - top) / (maxRight - top), // fixed-size center
                                  0f, 1f)
                    : 0f;

            return new DockPosition(side, fraction);
        } else return dock;
    }

    // ── Ring fill ─────────────────────────────────────────────────────

    /** Sets the ball's fill level, animated when requested and animators are enabled. */
    public void setFillProgress(final float progress, final boolean animate, final long durationMs) {
        // Any running fill animation is cancelled first, so two animators never write dotAlpha at
        // once.
        ValueAnimator animator = this.pressAnimator;

        if (animator != null) {
            animator.cancel();
        }

        pressAnimator = null;

        final ProgressButtonView button = this.ballView;

        if (animate && ValueAnimator.areAnimatorsEnabled()) {
            // Starts from the current dotAlpha, so an interrupted fill continues without a jump.
            // The target is not clamped here; each frame is clamped in FractionUpdateListener.
            ValueAnimator fillAnimator = ValueAnimator.ofFloat(new float[]{button.dotAlpha, progress});

            fillAnimator.setDuration(durationMs);
            fillAnimator.setInterpolator(AnimConfig.EMPHASIZED);
            fillAnimator.addUpdateListener(new FractionUpdateListener());
            fillAnimator.start();

            pressAnimator = fillAnimator;
        } else {
            // The immediate path clamps to 0..1 and skips the redraw when the value is unchanged.
            final float clamped = Clamp.clamp(progress, 0f, 1f);

            if (button.dotAlpha == clamped) {
                return;
            }

            button.dotAlpha = clamped;
            button.invalidate();
        }
    }

    // ── Positioning ───────────────────────────────────────────────────────────

    public void moveTo(final IntPoint target, final boolean animate, final long durationMs, final DispatchThunk onEnd) {
        cancelPositionAnimation();

        final WindowManager.LayoutParams params = this.layoutParams;

        final int startX = params.x;
        final int startY = params.y;

        // Jumps straight to the target when animation is off, animators are disabled globally, or
        // the window is already there; onEnd then runs synchronously before returning.
        if (!animate || !ValueAnimator.areAnimatorsEnabled() || (startX == target.x && startY == target.y)) {
            setPosition(target);
            if (onEnd != null) onEnd.invoke();
            return;
        }

        // Animates a 0..1 fraction; PositionUpdateListener turns each frame into window
        // coordinates.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});

        animator.setDuration(durationMs);
        animator.setInterpolator(AnimConfig.EMPHASIZED);
        animator.addUpdateListener(new PositionUpdateListener(startX, target, startY));
        // Animator.cancel also delivers onAnimationEnd, so onEnd runs even when a move is cut
        // short by cancelPositionAnimation.
        animator.addListener(new MoveEndListener(onEnd));
        animator.start();

        positionAnimator = animator;
    }

    /** Persists the chosen dock side and fraction to {@link #preferences}. */
    public void savePosition(final DockPosition dockPosition) {
        // Updated in memory first, so defaultBallPosition sees the new dock at once; apply()
        // writes to disk asynchronously.
        ballPosition = dockPosition;

        preferences.edit()
                   .putString("ballSide", dockPosition.side == Side.LEFT ? "left" : "right")
                   .putFloat("ballY", dockPosition.y)
                   .apply();
    }

    public void setPosition(final IntPoint pos) {
        // Cancelling first stops a running move from overwriting this position on its next frame.
        cancelPositionAnimation();

        layoutParams.x = pos.x;
        layoutParams.y = pos.y;
        updateLayout();
    }

    /** Handles touch events for both the ball and its window root. */
    public void onTouch(final MotionEvent event) {
        final ProgressButtonView view = this.ballView;
        final Function0 gestureEnd = this.onGestureEnd;
        final WindowManager.LayoutParams params = this.layoutParams;
        final ActionCallTracker gesture = this.gestureState;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelPositionAnimation();

                touching = true;
                // touching is set before the callback, so the listener sees the gesture as active.
                gestureEnd.invoke();

                downRawX = event.getRawX();
                downRawY = event.getRawY();

                dragStartX = params.x;
                dragStartY = params.y;
                dragging = false;

                VelocityTracker velocity = velocityTracker;
                // Recycles a tracker left over from a gesture that never delivered up or cancel.
                if (velocity != null) velocity.recycle();

                velocity = VelocityTracker.obtain();
                velocity.getClass();
                addMovement(velocity, event);

                velocityTracker = velocity;

                animatePress(true);
                // Clears any ring fill left from a previous long press before the new one starts.
                cancelLongPress();

                long downTime = SystemClock.uptimeMillis();
                gesture.getClass();
                // The gesture starts as PRESSED, stamped with the down time, and longPressTask is
                // queued for the next animation frame.
                gesture.holder = TouchState.PRESSED;
                gesture.nextId = downTime;
                view.postOnAnimation(longPressTask);
                break;
            case MotionEvent.ACTION_MOVE:
                velocity = velocityTracker;
                if (velocity != null) {
                    addMovement(velocity, event);
                }

                final float dx = event.getRawX() - downRawX;
                final float dy = event.getRawY() - downRawY;

                // Once the long press has FIRED, movement no longer starts a drag, so the ball
                // stays where the long press completed.
                if (!dragging && gesture.holder != TouchState.FIRED) {
                    // Rebase the drag origin if the window moved since the press so the
                    // ball does not jump.
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        dragging = true;
                        cancelPositionAnimation();

                        // Example: if the window is at x=100 when dx reaches 20, dragStartX
                        // becomes 80, so the next move with dx=25 places it at 105 instead of
                        // jumping.
                        if (params.x != dragStartX || params.y != dragStartY) {
                            dragStartX = params.x - Rounding.round(dx);
                            dragStartY = params.y - Rounding.round(dy);
                        }

                        // Only PRESSED or FILLING become DRAGGING; an IDLE holder stays IDLE while
                        // the window still moves.
                        if (gesture.holder == TouchState.PRESSED || gesture.holder == TouchState.FILLING) {
                            gesture.holder = TouchState.DRAGGING;
                        }

                        cancelLongPress();
                        animatePress(false); // dragging: collapse the press scale, no fill
                    }
                }

                if (dragging) {
                    final int x = dragStartX + Rounding.round(dx);
                    final int y = dragStartY + Rounding.round(dy);
                    final ScreenBounds bounds = (ScreenBounds) boundsProvider.invoke();

                    // Keeps the whole window on screen horizontally; with width 1080 and outerSize
                    // 68, x is limited to 0..1012, and to 0 if the window is wider than the
                    // screen.
                    final int maxX = Math.max(0, bounds.width - outerSize);
                    final int minX = 0;

                    final int newX = Clamp.clamp(x, minX, maxX);

                    final int minY = bounds.top;
                    // Math.max keeps maxY from falling below minY, so the clamp range is never
                    // inverted.
                    final int maxY = Math.max(minY, bounds.height - bounds.bottom - outerSize);

                    final int clampedY = Clamp.clamp(y, minY, maxY);

                    params.x = newX;
                    params.y = clampedY;

                    updateLayout();
                }
                break;
            case MotionEvent.ACTION_UP: {
                VelocityTracker tracker = velocityTracker;

                if (tracker != null) addMovement(tracker, event);

                animatePress(false); // release: scale back to rest

                long now = SystemClock.uptimeMillis();
                // Checked against the current time before the state is reset below.
                final boolean longPressed = gesture.checkLongPress(now);

                final TouchOutcome result;

                final TouchState state = (TouchState) gesture.holder;
                // The outcome is chosen from the state reached during the gesture: an untouched
                // press is a tap, a partial fill is cancelled, a fired hold is STOP or STOPPED
                // depending on checkLongPress, and a drag settles.
                switch (state) {
                    case IDLE:
                        result = TouchOutcome.NONE;
                        break;
                    case PRESSED:
                        result = TouchOutcome.TAP;
                        break;
                    case FILLING:
                        result = TouchOutcome.CANCELLED;
                        break;
                    case FIRED:
                        result = longPressed ? TouchOutcome.STOP : TouchOutcome.STOPPED;
                        break;
                    case DRAGGING:
                        result = TouchOutcome.DRAG;
                        break;
                    default:
                        Checks.throwEmpty();
                        return;
                }


                // Resetting to IDLE before cancelLongPress makes it clear the ring even after
                // FIRED; the STOP branch below then fills it back to 1.
                gesture.holder = TouchState.IDLE;
                cancelLongPress();

                if (result == TouchOutcome.DRAG) {
                    float xv = 0.0f;
                    VelocityTracker flingTracker = velocityTracker;

                    if (flingTracker != null) {
                        // Velocity is in pixels per second, in raw screen coordinates because of
                        // addMovement.
                        flingTracker.computeCurrentVelocity(1000);
                        xv = flingTracker.getXVelocity();
                    }

                    settleAfterFling(xv);
                }

                // touching is cleared after the drag settle is started but before the tap or
                // long-press callbacks run.
                touching = false;
                gestureEnd.invoke();

                switch (result) {
                    case TAP:
                        view.performClick();
                        break;

                    case STOP:
                        // Forces a full ring for the STOP feedback, since it was just cleared
                        // above.
                        if (view.progress != 1.0f) {
                            view.progress = 1.0f;
                            view.invalidate();
                        }

                        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                        animatePress(false);
                        this.onLongPress.invoke();
                        break;

                    case STOPPED:
                        break;
                    case DRAG:
                        break;
                    case CANCELLED:
                        break;
                    case NONE:
                        break;
                }

                dragging = false;
                VelocityTracker releaseTracker = velocityTracker;

                if (releaseTracker != null) {
                    releaseTracker.recycle();
                }

                velocityTracker = null;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancel never produces a tap or long press, but a drag in progress still
                // settles with zero velocity so the ball docks instead of staying loose.
                animatePress(false);
                gesture.getClass();
                gesture.holder = TouchState.IDLE;
                cancelLongPress();

                if (this.dragging) {
                    this.settleAfterFling(0.0f);
                }

                this.touching = false;
                gestureEnd.invoke();
                this.dragging = false;

                VelocityTracker cancelTracker = velocityTracker;

                if (cancelTracker != null) {
                    cancelTracker.recycle();
                }

                this.velocityTracker = null;
                break;
            default:
                break;
        }
    }

    /**
     * Press feedback: scales the ball down on press and back on release, eased via
     * {@link AnimConfig}, instant when animators are disabled.
     */
    public void animatePress(final boolean pressed) {
        // The ball shrinks to 94% on press in 90 ms and returns to full size in 200 ms.
        final float scale = pressed ? 0.94f : 1f;

        final View view = ballView;

        if (!ValueAnimator.areAnimatorsEnabled()) {
            view.setScaleX(scale);
            view.setScaleY(scale);
            return;
        }

        view.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(pressed ? 90L : 200L)
            .setInterpolator(AnimConfig.EMPHASIZED)
            .start();
    }

    public void settleAfterFling(final float velocityX) {
        final WindowManager.LayoutParams params = this.layoutParams;

        final int x = params.x;
        final int y = params.y;
        final ScreenBounds bounds = (ScreenBounds) boundsProvider.invoke();

        // The dock is chosen from the current window position and the horizontal fling velocity,
        // then saved.
        savePosition(DockLayoutUtils.snapToDock(x, y, outerSize, outerSize, bounds, edgeInset, velocityX));

        // This must come after savePosition, because it reads the dock back through
        // defaultBallPosition.
        IntPoint point = computeClampedPosition();

        // Mask 12 has the 4 bit set, so the 0 ms argument is replaced by 260 ms.
        moveToDefault(this, point, ValueAnimator.areAnimatorsEnabled(), 0L, 12);
    }

    public void updateLayout() {
        View view = rootLayout;

        try {
            // Skipped while detached, so positions set before the window is added simply wait in
            // layoutParams; failures are logged, not thrown.
            if (view.isAttachedToWindow()) {
                windowManager.updateViewLayout(view, layoutParams);
            }
        } catch (final Exception e) {
            Log.w("DshA11y", "ball update failed", e);
        }
    }

    /** Applies the animated fill level to {@link #ballView}. */
    private class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private FractionUpdateListener() {}

        public final void onAnimationUpdate(final ValueAnimator anim) {
            anim.getClass();
            ProgressButtonView button = ballView;

            final float value = (float) anim.getAnimatedValue();
            // Each frame is clamped, so an out-of-range target from setFillProgress stops at 0 or
            // 1.
            final float clamped = Clamp.clamp(value, 0f, 1f);

            if (button.dotAlpha != clamped) {
                button.dotAlpha = clamped;
                button.invalidate();
            }
        }
    }

    /** Moves the window from the start position toward the target. */
    private class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private final int startX;
        private final IntPoint target;
        private final int startY;

        private PositionUpdateListener(final int startX, final IntPoint target, final int startY) {
            super();
            this.startX = startX;
            this.target = target;
            this.startY = startY;
        }

        public final void onAnimationUpdate(final ValueAnimator anim) {
            float f = (float) anim.getAnimatedValue();

            // Linear blend by the interpolated fraction: with startX 100, target.x 500 and f 0.5,
            // x is 300.
            layoutParams.x = startX + Rounding.round((target.x - startX) * f);
            layoutParams.y = startY + Rounding.round(f * (target.y - startY));

            updateLayout();
        }
    }

    private class MoveEndListener implements Animator.AnimatorListener {

        private final DispatchThunk onEnd;

        private MoveEndListener(final DispatchThunk onEnd) {
            super();
            this.onEnd = onEnd;
        }

        /**
         * onAnimationEnd follows a cancel, so onEnd is delivered there and not here.
         */
        public final void onAnimationCancel(final Animator animation) {
            positionAnimator = null;
        }

        public final void onAnimationEnd(final Animator animation) {
            positionAnimator = null;

            if (onEnd != null) {
                onEnd.invoke();
            }
        }

        public final void onAnimationRepeat(final Animator animation) {

        }

        public final void onAnimationStart(final Animator animation) {

        }
    }
}
