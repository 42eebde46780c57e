/*
 * Passes a view's window insets through a Transformer and returns the transformed insets. From API
 * 30 the result is returned directly. Below 30 the view is first prepared through
 * InsetsDispatcher. Insets equal to the last ones seen are transformed and returned with nothing
 * else done; new insets are recorded in lastInsets and trigger requestApplyInsets after the
 * transform.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final Transformer listener;
    /**
     * Last insets seen; null until the first call. Used for the repeat check only below API 30.
     */
    public InsetsCompat lastInsets;

    public WindowInsetsApplier(View view, Transformer listener) {
        this.view = view;
        this.listener = listener;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        InsetsCompat currentInsets = InsetsCompat.fromWindowInsets(insets, v);
        int sdkInt = Build.VERSION.SDK_INT;
        Transformer listener = this.listener;
        if (sdkInt < 30) {
            InsetsDispatcher.prepare(insets, this.view);
            // Returning early for repeated equal insets keeps the requestApplyInsets below from
            // running again for insets already handled.
            if (currentInsets.equals(this.lastInsets)) {
                return listener.transform(currentInsets).toWindowInsets();
            }
        }
        this.lastInsets = currentInsets;
        InsetsCompat result = listener.transform(currentInsets);
        if (sdkInt >= 30) {
            return result.toWindowInsets();
        }
        int marker = ViewInsetsSupport.marker;
        // Requested only below API 30 and only when the insets differ from the last ones recorded.
        v.requestApplyInsets();
        return result.toWindowInsets();
    }
}
