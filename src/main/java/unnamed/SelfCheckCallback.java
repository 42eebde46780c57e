/*
 * Told by the owner scope when a self-check's display target goes away (its release receipt or the
 * end of the scope): a run still current then is abandoned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelfCheckCallback implements Function1<Object, Unit> {
    public final SelfCheckCoordinator coordinator;
    public final SelfCheckRun run;

    public SelfCheckCallback(SelfCheckCoordinator coordinator, SelfCheckRun run) {
        this.coordinator = coordinator;
        this.run = run;
    }

    @Override
    public Unit invoke(Object receipt) {
        if (coordinator.isCurrent(run)) {
            coordinator.abandon(run);
        }
        return Unit.INSTANCE;
    }
}
