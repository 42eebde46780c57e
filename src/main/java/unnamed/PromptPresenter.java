/*
 * Presents a started prompt on the main thread; a prompt that ended before this ran only has its
 * display taken down.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PromptPresenter implements Function0 {
    public final PromptState state;
    public final ConfirmGuard guard;
    public final PromptCoordinator coordinator;

    public PromptPresenter(PromptState state, ConfirmGuard guard, PromptCoordinator coordinator) {
        this.state = state;
        this.guard = guard;
        this.coordinator = coordinator;
    }

    @Override
    public final Object invoke() {
        if (!state.isPending()) {
            guard.invoke();
        } else {
            coordinator.showPrompt(state, false);
        }
        return Unit.INSTANCE;
    }
}
