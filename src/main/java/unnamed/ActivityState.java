/*
 * Whether an activity can show a prompt now: it is not going away and its window is visible.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class ActivityState {
    private ActivityState() {
    }

    public static boolean isActive(Activity activity) {
        Window window = activity.getWindow();
        return !activity.isFinishing() && !activity.isDestroyed() && window != null
                && window.getDecorView().getWindowVisibility() == View.VISIBLE;
    }
}
