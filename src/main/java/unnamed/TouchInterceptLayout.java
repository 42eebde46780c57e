/*
 * The capsule window's root: it watches every touch for a drag of the capsule row, and takes the
 * gesture over from its children once a drag starts.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class TouchInterceptLayout extends FrameLayout {
    public final CapsuleOverlay overlay;

    public TouchInterceptLayout(CapsuleOverlay overlay, Context context) {
        super(context);
        this.overlay = overlay;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return CapsuleOverlay.handleTouch(this.overlay, event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return CapsuleOverlay.handleTouch(this.overlay, event) || super.onTouchEvent(event);
    }
}
