/*
 * Stand-in for kotlin's platform check under its R8 name: the Android API level the code runs on.
 */
package unnamed;

import android.os.Build;

public final class PlatformVersion {
    public static final Integer apiLevel = Integer.valueOf(Build.VERSION.SDK_INT);

    private PlatformVersion() {
    }
}
