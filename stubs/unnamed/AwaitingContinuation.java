/*
 * Stand-in for kotlinx-coroutines' CancellableContinuationImpl as await uses it: it stands between a
 * suspended caller and the job it waits for. A result that arrives before the caller has suspended is
 * returned (or thrown) by getResult; one that arrives after resumes the caller.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class AwaitingContinuation implements ResultSink {
    private static final int UNDECIDED = 0;
    private static final int SUSPENDED = 1;
    private static final int RESUMED = 2;

    private final Continuation delegate;
    private final AtomicInteger decision = new AtomicInteger(UNDECIDED);
    private Object result;

    public AwaitingContinuation(Continuation delegate) {
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object value) {
        result = value;
        if (!decision.compareAndSet(UNDECIDED, RESUMED)) {
            delegate.resumeWith(value);
        }
    }

    public Object getResult() {
        if (decision.compareAndSet(UNDECIDED, SUSPENDED)) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        if (result instanceof Result.Failure) {
            AwaitingContinuation.<RuntimeException>sneakyThrow(((Result.Failure) result).exception);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
