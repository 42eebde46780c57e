/*
 * Sets how a window is laid out around a display cutout (API 28 and later).
 */
package unnamed;

import android.view.WindowManager;

public abstract class CutoutCompat {
    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
