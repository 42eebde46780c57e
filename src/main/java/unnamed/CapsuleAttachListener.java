/*
 * Watches the capsule window's root, by kind: 0 keeps preview tracking in step when the capsule
 * held in the shared holder goes on or off screen (tracking needs an attached capsule).
 */
package unnamed;

import android.view.View;

public final class CapsuleAttachListener implements View.OnAttachStateChangeListener {
    public final OverlayController controller;
    public final Completion capsule;
    public final int kind;

    public CapsuleAttachListener(OverlayController controller, Completion capsule, int kind) {
        this.controller = controller;
        this.capsule = capsule;
        this.kind = kind;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        refresh();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        refresh();
    }

    private void refresh() {
        OverlayController controller = this.controller;
        if (controller.capsule == this.capsule.value) {
            controller.refreshTracking();
        }
    }
}
