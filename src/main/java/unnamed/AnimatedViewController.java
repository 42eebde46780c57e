/*
 * Owner of a view animation that is running, if any; AnimationEndListener clears it when the
 * animation ends.
 */
package unnamed;

import android.animation.Animator;

public class AnimatedViewController {
    public Animator currentAnimator;
}
