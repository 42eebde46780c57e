/*
 * Takes a prompt's display down once it is no longer wanted (merged lambda, kind 7): when the
 * coordinator's display on screen is the one of this state, its hide callback runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmGuard implements Function0 {
    public final PromptState state;
    public final PromptCoordinator coordinator;
    public final int kind;

    public ConfirmGuard(PromptState state, PromptCoordinator coordinator, int kind) {
        this.state = state;
        this.coordinator = coordinator;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        EventEntry shown = coordinator.pendingCallback;
        if (shown != null && shown.first == state) {
            coordinator.clearPending();
        }
        return Unit.INSTANCE;
    }
}
