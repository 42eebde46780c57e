/*
 * Stand-in for CameraX's log helper (CameraX isn't served): android.util.Log behind its level check.
 */
package unnamed;

import android.util.Log;

public final class LogGate {
    public static boolean isLoggable(int level, String tag) {
        return Log.isLoggable(tag, level);
    }

    public static void log(String tag, String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }
}
