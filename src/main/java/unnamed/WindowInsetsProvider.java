/*
 * Singleton that reads the current window insets from the WindowManager's current window metrics
 * and converts them to InsetsCompat.
 */
package unnamed;

import android.content.Context;
import android.view.WindowInsets;
import android.view.WindowManager;

public final class WindowInsetsProvider {
    public static final WindowInsetsProvider INSTANCE = new WindowInsetsProvider();

    public final InsetsCompat currentInsets(Context context) {
        // getCurrentWindowMetrics needs API level 30 or later.
        WindowInsets windowInsets = ((WindowManager) context.getSystemService(WindowManager.class)).getCurrentWindowMetrics().getWindowInsets();
        return InsetsCompat.fromWindowInsets(windowInsets, null);
    }
}
