/*
 * Stand-in for androidx.core's API-29 outline class (AndroidX core isn't served).
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public abstract class PlatformCompat {
    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
}
