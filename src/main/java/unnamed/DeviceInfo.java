/*
 * Device facts the performance policy reads.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** Whether Android reports this as a low-RAM device. */
    public static boolean isLowRam(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }
}
