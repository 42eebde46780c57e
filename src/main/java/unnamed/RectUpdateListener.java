/*
 * Moves the card container's rect from its start to its end as the animator runs, and reports the
 * progress.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.RectF;

import kotlin.jvm.functions.Function1;

public final class RectUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RectF frame;
    public final RectF start;
    public final RectF end;
    public final CapsuleOverlay overlay;
    public final Function1 onProgress;
    public final int kind;

    public RectUpdateListener(RectF frame, RectF start, RectF end, CapsuleOverlay overlay, Function1 onProgress, int kind) {
        this.frame = frame;
        this.start = start;
        this.end = end;
        this.overlay = overlay;
        this.onProgress = onProgress;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float f = (Float) animator.getAnimatedValue();
        RectF a = this.start;
        RectF b = this.end;
        this.frame.set(a.left + (b.left - a.left) * f, a.top + (b.top - a.top) * f, a.right + (b.right - a.right) * f, a.bottom + (b.bottom - a.bottom) * f);
        this.overlay.panelHost.setRect(this.frame);
        if (this.onProgress != null) {
            this.onProgress.invoke(f);
        }
    }
}
