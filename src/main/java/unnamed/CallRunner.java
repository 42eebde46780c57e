/*
 * Runs one queued call (DispatchingCallable kind 15): target is a Function2 given the payload and
 * the call's still-current check, and its value is the call's result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallRunner {
    public static final RunnerState state = new RunnerState();

    private CallRunner() {
    }

    public static Object run(Object target, Object payload, Function0 isCurrent) {
        state.running.incrementAndGet();
        try {
            return ((Function2) target).invoke(payload, isCurrent);
        } finally {
            state.running.decrementAndGet();
        }
    }
}
