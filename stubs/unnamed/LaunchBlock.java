/*
 * Stand-in for the library's relaunch body (a suspend lambda over the coordinator and the scope
 * holder to bring back; the library isn't served): invoked as (scope, continuation), it completes
 * at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LaunchBlock implements Function2 {
    public final Coordinator coordinator;
    public final ScopeHolder target;

    public LaunchBlock(Coordinator coordinator, ScopeHolder target, Object unused, Object completion) {
        this.coordinator = coordinator;
        this.target = target;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}
