/*
 * Whether the android_shell tool may be turned on: only while phone control itself is on.
 */
package unnamed;

import android.content.Context;

public final class ShellSupport {
    private ShellSupport() {
    }

    public static boolean isAvailable(Context context) {
        return MaskOptions.isPhoneEnabled(context);
    }
}
