/*
 * Handles a permission button click by turning the stored choice and allowVisual flag into a
 * PermissionChoice. It passes that choice, together with the request and controller, to
 * OverlayController.completeConfirm. Each listener is fixed to a single choice when it is
 * constructed.
 */
package unnamed;

import android.view.View;

public final class PermissionClickListener implements View.OnClickListener {
    public final boolean allowVisual;
    public final RequestContext request;
    public final int choice;
    public final OverlayController controller;

    public PermissionClickListener(boolean allowVisual,
                                   RequestContext requestContext,
                                   OverlayController controller,
                                   int choice) {
        this.choice = choice;
        this.allowVisual = allowVisual;
        this.request = requestContext;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        int choice = this.choice;
        OverlayController controller = this.controller;
        RequestContext request = this.request;
        boolean allowVisual = this.allowVisual;
        // When allowVisual is true, choice 0 sends ALLOW_VISUAL_FOR_TASK and any other value sends
        // ALLOW_APP_FOR_TASK. When it is false, both branches send ALLOW_ONCE. For example, choice
        // 3 with allowVisual false sends ALLOW_ONCE.
        switch (choice) {
            case 0:
                PermissionChoice choicee;
                if (allowVisual) {
                    choicee = PermissionChoice.ALLOW_VISUAL_FOR_TASK;
                } else {
                    choicee = PermissionChoice.ALLOW_ONCE;
                }
                OverlayController.completeConfirm(request,
                        controller,
                        choicee);
                return;
            default:
                PermissionChoice choicee2;
                if (allowVisual) {
                    choicee2 = PermissionChoice.ALLOW_APP_FOR_TASK;
                } else {
                    choicee2 = PermissionChoice.ALLOW_ONCE;
                }
                OverlayController.completeConfirm(request, controller, choicee2);
                return;
        }
    }
}
