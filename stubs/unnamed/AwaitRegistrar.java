/*
 * Stand-in for kotlinx-coroutines' onAwait registration function (JobSupport.registerSelectForOnAwait)
 * under its R8 name: a completed job selects at once with its final state; otherwise a completion
 * handler hands the final state to the select.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class AwaitRegistrar implements Function3 {
    public static final AwaitRegistrar INSTANCE = new AwaitRegistrar();

    @Override
    public Object invoke(Object job, Object select, Object ignoredParam) {
        JobCore deferred = (JobCore) job;
        SelectInstance instance = (SelectInstance) select;
        deferred.start();
        if (deferred.isCompleted()) {
            instance.selectInRegistrationPhase(JobCore.stateUpdater.get(deferred));
        } else {
            instance.disposeOnCompletion(deferred.invokeOnCompletion(new ResumeHandler(1, (OneArgFunction) cause -> {
                instance.trySelect(deferred, JobCore.stateUpdater.get(deferred));
                return Unit.INSTANCE;
            })));
        }
        return Unit.INSTANCE;
    }
}
