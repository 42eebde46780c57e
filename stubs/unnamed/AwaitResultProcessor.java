/*
 * Stand-in for kotlinx-coroutines' onAwait result processing (JobSupport.onAwaitProcessResult) under
 * its R8 name: a failed job's cause is thrown, any other final state is the value.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class AwaitResultProcessor implements Function3 {
    public static final AwaitResultProcessor INSTANCE = new AwaitResultProcessor();

    @Override
    public Object invoke(Object job, Object ignoredParam, Object result) {
        if (result instanceof FailureState) {
            AwaitResultProcessor.<RuntimeException>sneakyThrow(((FailureState) result).cause);
        }
        return JobStates.unbox(result);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
