/*
 * Watches the confirm window: when its height changes, the capsule moves so it stays above it.
 */
package unnamed;

import android.view.View;

public final class ConfirmLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final OverlayController controller;

    public ConfirmLayoutListener(int kind, OverlayController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom - top != oldBottom - oldTop) {
            this.controller.snapToEdge();
        }
    }
}
