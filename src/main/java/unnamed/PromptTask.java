/*
 * Runs on the main thread after a prompt ended: its display comes down.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class PromptTask implements Function0 {
    public final PromptCoordinator coordinator;
    public final ConfirmGuard guard;
    public final PromptState state;

    public PromptTask(PromptCoordinator coordinator, ConfirmGuard guard, PromptState state) {
        this.coordinator = coordinator;
        this.guard = guard;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return guard.invoke();
    }
}
