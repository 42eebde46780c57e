/*
 * Kotlin Function0 that sets a CapsuleOverlay's mode when invoked: kind 1 selects CARD, and kind 0
 * or any other value selects CAPSULE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ModeSwitcher implements Function0 {
    public final int kind;
    public final CapsuleOverlay owner;

    /**
     * Fixes kind at 2, which falls to the default branch of invoke and so selects CAPSULE.
     */
    public ModeSwitcher(CapsuleOverlay owner, ConfigEncoder encoder) {
        this.kind = 2;
        this.owner = owner;
    }

    public ModeSwitcher(CapsuleOverlay owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.setMode(CardStyle.CAPSULE);
                return Unit.INSTANCE;
            case 1:
                this.owner.setMode(CardStyle.CARD);
                return Unit.INSTANCE;
            default:
                this.owner.setMode(CardStyle.CAPSULE);
                return Unit.INSTANCE;
        }
    }
}
