/*
 * Stand-in for androidx.core's WindowInsetsCompat.Impl (AndroidX core isn't served): the platform
 * insets behind a WindowInsetsCompat, with the state the compat layer keeps beside them.
 */
package unnamed;

import android.view.WindowInsets;

public final class InsetsImpl {
    public final WindowInsets platformInsets;
    public InsetsValue[] overriddenInsets;
    public InsetsCompat rootInsets;
    public InsetsValue rootState;
    public int visibilityState;

    public InsetsImpl(WindowInsets platformInsets) {
        this.platformInsets = platformInsets;
    }

    public void setOverriddenInsets(InsetsValue[] overriddenInsets) {
        this.overriddenInsets = overriddenInsets;
    }

    public void setRootInsets(InsetsCompat rootInsets) {
        this.rootInsets = rootInsets;
    }

    public void setRootState(InsetsValue rootState) {
        this.rootState = rootState;
    }

    public void setVisibilityState(int visibilityState) {
        this.visibilityState = visibilityState;
    }
}
