/*
 * Draws a circular floating button: a background, a status indicator for the current TaskStatus,
 * an optional progress arc and an optional corner dot, all colored from the controller's style. A
 * repeating animator exists only while the view is visible, the state is RUNNING and system
 * animators are enabled, and onPulse turns a cycle fraction into the scale passed to the status
 * renderer. Visibility changes and detachment both re-run updateAnimation, so the animator is
 * started or cancelled as those conditions change. For accessibility the view reports itself as a
 * button and, when actionLabel is set, offers a custom action that runs the controller's
 * long-press callback.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.PathInterpolator;

import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

public final class ProgressButtonView extends View implements PulseTarget {
    public final RectF bounds;
    public final BackgroundRenderer backgroundRenderer;
    public ValueAnimator animator;
    public final FloatingBallController config;
    public final Paint dotPaint;
    public float dotAlpha;
    public boolean visible;
    public final StatusIndicatorRenderer ringRenderer;
    /**
     * Fraction of a full turn for the arc; zero or less draws no arc.
     */
    public float progress;
    public TaskStatus state;
    public String actionLabel;
    public boolean showDot;
    public final Paint strokePaint;
    /**
     * Scale handed to the status renderer; 1 is the resting size.
     */
    public float scale;

    public ProgressButtonView(FloatingBallController floatingBallController, PhoneA11yService phoneA11yService) {
        super(phoneA11yService);
        this.config = floatingBallController;
        this.ringRenderer = new StatusIndicatorRenderer(phoneA11yService);
        this.backgroundRenderer = new BackgroundRenderer(phoneA11yService);
        this.bounds = new RectF();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, giving smooth edges on the arc and the dot.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint = paint;
        this.dotPaint = new Paint(1);
        this.scale = 1.0f;
        this.state = TaskStatus.RUNNING;
        this.dotAlpha = 1.0f;
        setClickable(true);
        setFocusable(true);
        // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, so services always see this view.
        setImportantForAccessibility(1);
        setOutlineProvider(new CircleOutlineProvider());
        AnimationUtils.applyElevation(this, floatingBallController.style, 5.0f);
    }

    /** One frame of the running pulse: the status dot swells and shrinks by a tenth once per cycle. */
    @Override
    public final void onPulse(float fraction) {
        // Example: fraction 0.25 gives sin(π/2) = 1 and scale 1.1, 0.75 gives 0.9, and 0 or 0.5
        // give 1.0.
        this.scale = 1.0f + 0.1f * (float) Math.sin(2.0 * Math.PI * fraction);
        invalidate();
    }

    public final void updateAnimation() {
        boolean shouldAnimate;
        if (this.visible && this.state == TaskStatus.RUNNING) {
            PathInterpolator interpolator = AnimConfig.STANDARD;
            shouldAnimate = ValueAnimator.areAnimatorsEnabled();
        } else {
            shouldAnimate = false;
        }
        // Starts only when no animator exists and stops only when one does, so repeated calls
        // never stack animators. Stopping resets scale to 1 and redraws, so the indicator is not
        // left mid-pulse.
        if (shouldAnimate && this.animator == null) {
            this.animator = AnimationUtils.startInfiniteAnimator(new CallbackDispatcher(18, this));
        } else if (!shouldAnimate && this.animator != null) {
            ValueAnimator valueAnimator = this.animator;
            valueAnimator.cancel();
            this.animator = null;
            this.scale = 1.0f;
            invalidate();
        }
    }

    @Override // android.view.View
    public final CharSequence getAccessibilityClassName() {
        // Makes accessibility services announce the view as a button.
        return "android.widget.Button";
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        // Clearing visible first makes updateAnimation cancel any running animator before the view
        // leaves the window.
        this.visible = false;
        updateAnimation();
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        RectF rectF = this.bounds;
        // The RectF is reused, so no rectangle is allocated on each frame.
        rectF.set(0.0f, 0.0f, width, height);
        // A corner radius of half the width makes the background a full circle when the view is
        // square.
        this.backgroundRenderer.draw(canvas, this.bounds, getWidth() / 2.0f, this.config.style);
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        TaskStatus state = this.state;
        this.ringRenderer.drawStatusIndicator(canvas, centerX, centerY, state, this.config.style, this.scale, this.dotAlpha);
        // The arc starts at -90°, the top, and sweeps clockwise: progress 0.25 draws a quarter
        // from 12 to 3 o'clock on a 10dp radius with a 2.5dp stroke.
        if (0.0f < this.progress) {
            Paint paint = this.strokePaint;
            paint.setColor(this.config.style.accentColor);
            Context context = getContext();
            context.getClass();
            paint.setStrokeWidth(AnimationUtils.dpToPx(context, 2.5f));
            Context context2 = getContext();
            context2.getClass();
            float radius = AnimationUtils.dpToPx(context2, 10.0f);
            canvas.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius, -90.0f, this.progress * 360.0f, false, paint);
        }
        if (this.showDot && this.dotAlpha > 0.0f) {
            // Dot sits on the circle's upper-right edge (cos 45°).
            float offset = getWidth() / 2.0f * 0.7071f;
            float dotX = centerX + offset;
            float dotY = centerY - offset;
            Paint paint2 = this.dotPaint;
            paint2.setColor(this.config.style.surfaceColor);
            // A 5.5dp surface-colored disc is drawn behind a 4dp accent disc, leaving a 1.5dp
            // halo. Both fade with dotAlpha, and 0.5 gives an alpha of about 128.
            paint2.setAlpha(MathUtils.roundToInt(this.dotAlpha * 255.0f));
            Context context3 = getContext();
            context3.getClass();
            canvas.drawCircle(dotX, dotY, AnimationUtils.dpToPx(context3, 5.5f), paint2);
            paint2.setColor(this.config.style.accentColor);
            paint2.setAlpha(MathUtils.roundToInt(this.dotAlpha * 255.0f));
            Context context4 = getContext();
            context4.getClass();
            canvas.drawCircle(dotX, dotY, AnimationUtils.dpToPx(context4, 4.0f), paint2);
        }
    }

    @Override // android.view.View
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.getClass();
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        // The custom action is offered only while a label exists.
        if (this.actionLabel != null) {
            // 2131230872: resource id of the custom accessibility action
            accessibilityNodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(2131230872, this.actionLabel));
        }
    }

    @Override // android.view.View
    public final void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        this.visible = isVisible;
        updateAnimation();
    }

    @Override // android.view.View
    public final boolean performAccessibilityAction(int action, Bundle arguments) {
        // Uses the same id and label check as the offer, so the long-press callback runs only for
        // an action that was offered. Anything else goes to the default handling.
        if (action == 2131230872) {
            if (this.actionLabel != null) {
                this.config.onLongPress.invoke();
                return true;
            }
        }
        return super.performAccessibilityAction(action, arguments);
    }
}
