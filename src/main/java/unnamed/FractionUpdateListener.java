/*
 * Animator update listener that hands each frame's animated value to a one-argument function.
 */
package unnamed;

import android.animation.ValueAnimator;

import kotlin.jvm.functions.Function1;

public final class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Function1 onUpdate;

    public FractionUpdateListener(int kind, Function1 onUpdate) {
        this.kind = kind;
        this.onUpdate = onUpdate;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        animator.getClass();
        this.onUpdate.invoke(animator.getAnimatedValue());
    }
}
