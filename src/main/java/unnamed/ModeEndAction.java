/*
 * Ends a card animation by settling the capsule in its mode (kind 0 closed, kind 1 open), then
 * runs what the caller wanted afterwards.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ModeEndAction implements Function0 {
    public final CapsuleOverlay overlay;
    public final Function0 onDone;
    public final int kind;

    public ModeEndAction(CapsuleOverlay overlay, Function0 onDone, int kind) {
        this.overlay = overlay;
        this.onDone = onDone;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.overlay.setMode(this.kind == 1 ? CardStyle.CARD : CardStyle.CAPSULE);
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
