/*
 * Stand-in for androidx.core's WindowInsetsCompat (AndroidX core isn't served): platform window insets
 * wrapped for the compat layer. Two are equal when they wrap equal platform insets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public final class InsetsCompat {
    public final InsetsImpl impl;

    private InsetsCompat(WindowInsets insets) {
        this.impl = new InsetsImpl(insets);
    }

    /** Wraps the insets; with an attached view, the root view's insets are kept beside them. */
    public static InsetsCompat fromWindowInsets(WindowInsets insets, View view) {
        InsetsCompat result = new InsetsCompat(insets);
        if (view != null && view.isAttachedToWindow()) {
            WindowInsets rootInsets = view.getRootWindowInsets();
            result.impl.setRootInsets(rootInsets != null ? new InsetsCompat(rootInsets) : null);
        }
        return result;
    }

    public WindowInsets toWindowInsets() {
        return impl.platformInsets;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof InsetsCompat && Objects.equals(impl.platformInsets, ((InsetsCompat) o).impl.platformInsets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(impl.platformInsets);
    }
}
