/*
 * Stand-in for androidx.core's pre-API-30 insets-animation hook (AndroidX core isn't served): below
 * API 30 the compat layer hands new insets to the view's compat insets-animation callback first. The
 * app sets no such callback on any view, so there is nobody to tell.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class InsetsDispatcher {
    public static void prepare(WindowInsets insets, View view) {
    }
}
