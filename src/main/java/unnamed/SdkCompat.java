/*
 * Calls on SDK members newer than the app's minimum (the callers check the level first).
 */
package unnamed;

import android.app.ActivityManager;

public final class SdkCompat {
    public static Iterable getProcessExitReasons(ActivityManager activityManager, String packageName) {
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 0);
    }
}
