/*
 * Ends the status icon's change: only the new status is drawn from then on.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class StatusIconEndListener extends AnimatorListenerAdapter {
    public final HandleView icon;

    public StatusIconEndListener(HandleView icon) {
        this.icon = icon;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        HandleView icon = this.icon;
        if (icon.transition == animator) {
            icon.transition = null;
        }
        icon.previousStatus = null;
        icon.progress = 1.0f;
        icon.invalidate();
    }
}
