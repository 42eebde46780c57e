/*
 * Clears the owner's currentAnimator when an animation ends, so the controller no longer
 * references an animator that has finished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final AnimatedViewController owner;

    public AnimationEndListener(AnimatedViewController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // getClass() throws NullPointerException for a null animator before the field is cleared.
        animator.getClass();
        this.owner.currentAnimator = null;
    }
}
