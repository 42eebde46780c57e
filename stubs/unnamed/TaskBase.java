/*
 * Stand-in for kotlinx-coroutines' StandaloneCoroutine / AbstractCoroutine under an R8 name: a job
 * that is also the completion of a coroutine body. Its context is the parent context plus itself, a
 * parent job in that context is its parent, the body's result completes it, and a failure that nobody
 * takes over goes to the coroutine exception handlers.
 */
package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class TaskBase extends JobCore implements Continuation, CoroutineScope {
    public final CoroutineContext context;

    public TaskBase(CoroutineContext parentContext, boolean active) {
        super(active);
        initParentJob((JobCore) parentContext.get(JobCore.KEY));
        this.context = parentContext.plus(this);
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object result) {
        makeCompleting(result instanceof Result.Failure ? new FailureState(((Result.Failure) result).exception, false) : result);
    }

    @Override
    public boolean handleJobException(Throwable exception) {
        CoroutineExceptions.handleCoroutineException(context, exception);
        return true;
    }
}
