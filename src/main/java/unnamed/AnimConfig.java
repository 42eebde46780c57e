/*
 * Motion of the task overlay: its easing curves and an alpha fade that follows the system animator
 * setting.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.PathInterpolator;

public abstract class AnimConfig {
    public static final PathInterpolator EMPHASIZED = new PathInterpolator(0.05f, 0.7f, 0.1f, 1.0f);
    public static final PathInterpolator STANDARD = new PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f);
    public static final PathInterpolator DECELERATE = new PathInterpolator(0.0f, 0.0f, 0.0f, 1.0f);

    /** Fades a view to an alpha over duration ms, or sets it at once when not animating. */
    public static void fadeTo(View view, float alpha, boolean animate, long duration) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (!animate || !ValueAnimator.areAnimatorsEnabled() || !view.isShown()) {
            view.setAlpha(alpha);
            return;
        }
        if (view.getAlpha() != alpha) {
            view.animate().alpha(alpha).setDuration(duration).setInterpolator(EMPHASIZED).start();
        }
    }
}
