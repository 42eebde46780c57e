/*
 * Stand-in for kotlinx-coroutines' CoroutineDispatcher (several callers name it TaskDispatcher, beside
 * the dispatch class of that name): the continuation interceptor of a coroutine context. A coroutine
 * resumed through it has its resumption handed to dispatch as a block; limitedParallelism gives a view
 * that runs at most that many of its blocks at once.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineDispatcher extends AbstractCoroutineContextElement
        implements ContinuationInterceptor, ContextElement {
    public CoroutineDispatcher() {
        super(ContinuationInterceptor.Key);
    }

    public abstract void dispatch(CoroutineContext context, Runnable block);

    public CoroutineDispatcher limitedParallelism(int parallelism) {
        ParallelismChecks.check(parallelism);
        return new LimitedDispatcher(this, parallelism);
    }

    @Override
    public final Continuation interceptContinuation(Continuation continuation) {
        return new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                dispatch(continuation.getContext(), () -> continuation.resumeWith(result));
            }
        };
    }

    @Override
    public final void releaseInterceptedContinuation(Continuation continuation) {
    }
}
