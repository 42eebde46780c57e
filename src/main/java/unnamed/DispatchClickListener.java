/*
 * Click listener of the floating ball (kind 4): a tap on the ball brings the capsule back.
 */
package unnamed;

import android.view.View;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((FloatingBallController) this.target).onStateChange.invoke();
    }
}
