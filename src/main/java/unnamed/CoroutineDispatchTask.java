/*
 * Runs a suspend function as a coroutine once the task starts. The constructor only creates the
 * coroutine. onStart starts it by resuming its intercepted form with Unit. If that start throws,
 * the task is first completed with the failure and the throwable is then rethrown.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CoroutineDispatchTask extends TaskBase {
    public final Continuation coroutine;

    public CoroutineDispatchTask(Chainable chainable, SuspendFunction2 suspendFunc) {
        super(chainable, false);
        // The coroutine is created but not started, so nothing in suspendFunc runs until onStart.
        this.coroutine = CoroutineUtils.createCoroutineUnintercepted(suspendFunc, this, this);
    }

    @Override // unnamed.TaskBase
    public final void onStart() {
        Continuation continuation = this.coroutine;
        try {
            Continuation continuation2 = CoroutineUtils.intercepted(continuation);
            Object notComplete = Unit.INSTANCE;
            // Resuming with Unit is what begins the coroutine body. Because the continuation is
            // intercepted, it runs through its dispatcher rather than directly on this call.
            CoroutineUtils.resumeCancellable(notComplete, continuation2);
        } catch (Throwable th) {
            if (th instanceof CoroutineDispatchException) {
                // A dispatch exception is unwrapped so that the task fails with the underlying
                // cause rather than the wrapper.
                th = ((CoroutineDispatchException) th).cause;
            }
            // The task is completed with the failure before the rethrow, so whatever waits on it
            // also sees the error.
            resumeWith(ResultKt.createFailure(th));
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
