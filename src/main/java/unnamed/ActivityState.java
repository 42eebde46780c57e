/*
 * Whether an activity can show a prompt now: it is not going away and it is shown (the system
 * makes its decor view visible when the activity becomes visible and invisible when it stops).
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
        View decor = window != null ? window.peekDecorView() : null;
        return !activity.isFinishing() && !activity.isDestroyed() && decor != null
                && decor.getVisibility() == View.VISIBLE;
    }
}
