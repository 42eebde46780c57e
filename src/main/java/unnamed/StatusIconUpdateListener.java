/*
 * Drives the status icon's change from the old status to the new one.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class StatusIconUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final HandleView icon;

    public StatusIconUpdateListener(int kind, HandleView icon) {
        this.kind = kind;
        this.icon = icon;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.icon.progress = (Float) animator.getAnimatedValue();
        this.icon.invalidate();
    }
}
