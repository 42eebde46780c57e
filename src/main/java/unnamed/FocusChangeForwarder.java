/*
 * Relays every global focus change in a view tree to one OnFocusChangeListener as a gained-or-lost
 * signal for a single frame. Each time it works out again whether focus lies inside that frame.
 * kind, set by which constructor was used, only chooses the frame type to cast to; both branches
 * otherwise behave the same way.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class FocusChangeForwarder implements ViewTreeObserver.OnGlobalFocusChangeListener {

    public final FrameLayout frame;
    public final View.OnFocusChangeListener listener;
    /**
     * 1 from the frame-first constructor and 0 from the listener-first one, so argument order
     * picks the cast.
     */
    public final int kind;

    public FocusChangeForwarder(FocusTrackingFrame frame, View.OnFocusChangeListener listener) {
        super();
        this.kind = 1;
        this.frame = frame;
        this.listener = listener;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        switch (this.kind) {
            case 0: {
                FocusForwardingFrame view = (FocusForwardingFrame) this.frame;
                // Runs on every global change, even when focus moves between views outside this
                // frame, so the listener can receive the same value repeatedly.
                boolean hasFocus = FocusUtils.containsFocus(view, new HasFocusVisitor());
                this.listener.onFocusChange(view, hasFocus);
                break;
            }
            default: {
                FocusTrackingFrame view = (FocusTrackingFrame) this.frame;
                boolean hasFocus = FocusUtils.containsFocus(view, new HasFocusVisitor());
                this.listener.onFocusChange(view, hasFocus);
                break;
            }
        }
    }

    /**
     * The listener-first argument order selects kind 0, which casts the frame to
     * FocusForwardingFrame.
     */
    public FocusChangeForwarder(View.OnFocusChangeListener listener, FocusForwardingFrame frame) {
        super();
        this.kind = 0;
        this.listener = listener;
        this.frame = frame;
    }
}
