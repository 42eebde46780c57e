/*
 * The confirmation card's cancel button (kind 0): the request is denied.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissClickListener implements Function0 {
    public final int kind;
    public final RequestContext request;
    public final OverlayController overlay;

    public DismissClickListener(int kind, RequestContext request, OverlayController overlay) {
        this.kind = kind;
        this.request = request;
        this.overlay = overlay;
    }

    @Override
    public final Object invoke() {
        // Passes the request captured when the listener was built, together with its overlay, so
        // the denial goes to the card this button belongs to.
        OverlayController.completeConfirm(this.request, this.overlay, PermissionChoice.DENY);
        // Function0 must return a value, so the Kotlin Unit singleton stands for "no result".
        return Unit.INSTANCE;
    }
}
