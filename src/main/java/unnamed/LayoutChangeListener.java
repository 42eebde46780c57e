/*
 * Layout watchers of the task overlay. Without a kind it keeps the floating ball's window out of
 * the system back gesture; kind 1 refits an open card when its body changes size.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import java.util.Collections;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener() {
        this(0, null);
    }

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (this.kind == 1) {
            CapsuleOverlay overlay = (CapsuleOverlay) this.target;
            if (bottom - top != oldBottom - oldTop && overlay.displayMode == CardStyle.CARD && overlay.runningAnimator == null) {
                overlay.resizeToContent(ValueAnimator.areAnimatorsEnabled());
            }
            return;
        }
        view.setSystemGestureExclusionRects(Collections.singletonList(new Rect(0, 0, right - left, bottom - top)));
    }
}
