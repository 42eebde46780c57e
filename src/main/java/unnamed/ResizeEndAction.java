/*
 * Ends a change of the capsule's or the card's size: the container and window settle at the size
 * of the current mode.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResizeEndAction implements Function0 {
    public final CapsuleOverlay overlay;
    public final int kind;

    public ResizeEndAction(CapsuleOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.overlay.setMode(this.overlay.displayMode);
        return Unit.INSTANCE;
    }
}
