/*
 * Keeps a confirm or handoff window at most maxHeightDp tall: before each draw a taller window is
 * cut to that height.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Caps the window's height before each draw: when the frame grows taller than maxHeightDp, the
 * window's height is fixed at that limit, and otherwise it is left to wrap its content.
 */
public final class MaxHeightPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final WindowManager.LayoutParams params;
    public final FrameLayout frame;
    public final OverlayController controller;
    public final int maxHeightDp;

    public MaxHeightPreDrawListener(WindowManager.LayoutParams params, FrameLayout frame, OverlayController controller, int maxHeightDp) {
        this.params = params;
        this.frame = frame;
        this.controller = controller;
        this.maxHeightDp = maxHeightDp;
    }

    @Override
    public final boolean onPreDraw() {
        int max = AnimationUtils.dpToPxInt(this.frame.getContext(), this.maxHeightDp);
        // -2 is WRAP_CONTENT. For example, 300 dp at a density of 2 gives max = 600 px, so a 900
        // px frame gets 600 and a 500 px frame wraps.
        int wanted = this.frame.getHeight() > max ? max : -2;
        if (this.params.height != wanted) {
            this.params.height = wanted;
            this.controller.updateLayout(this.frame, this.params);
            // Returning false cancels this draw, so the frame is laid out again with the new
            // height before anything is shown.
            return false;
        }
        return true;
    }
}
