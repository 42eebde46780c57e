/*
 * Lets an overlay window ignore the system insets (API 30 and later), so its coordinates are
 * screen coordinates.
 */
package unnamed;

import android.view.WindowManager;

public abstract class LayoutParamsCompat {
    public static void ignoreInsets(WindowManager.LayoutParams params) {
        params.setFitInsetsTypes(0);
    }
}
