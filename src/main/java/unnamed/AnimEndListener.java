/*
 * Ends a card animation that ran to its end: the overlay forgets the animator and the end action
 * runs. A cancelled animation (another one took over) runs nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimEndListener extends AnimatorListenerAdapter {
    public final CapsuleOverlay overlay;
    public final kotlin.jvm.functions.Function0 onEnd;
    public final int kind;
    public boolean cancelled;

    public AnimEndListener(CapsuleOverlay overlay, kotlin.jvm.functions.Function0 onEnd, int kind) {
        this.overlay = overlay;
        this.onEnd = onEnd;
        this.kind = kind;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.overlay.runningAnimator == animator) {
            this.overlay.runningAnimator = null;
        }
        if (!this.cancelled) {
            this.onEnd.invoke();
        }
    }
}
