/*
 * Whether an activity can still show something: not finishing and not destroyed.
 */
package unnamed;

import android.app.Activity;

public final class ActivityGuard {
    private ActivityGuard() {
    }

    public static boolean isUsable(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
