/*
 * Stand-in for kotlinx-coroutines' ScopeCoroutine under an R8 name: a coroutine scope inside a
 * suspended caller. When it completes, the caller resumes with its value or failure. A failed child
 * is handed to handleChildFailure.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class CoroutineWrapper extends TaskBase {
    public final Continuation uCont;

    public CoroutineWrapper(CoroutineContext context, Continuation uCont) {
        super(context, true);
        this.uCont = uCont;
    }

    @Override
    public boolean handleJobException(Throwable exception) {
        return false;
    }

    @Override
    public void afterCompletion(Object finalState) {
        uCont.resumeWith(finalState instanceof FailureState ? ResultKt.createFailure(((FailureState) finalState).cause)
                : JobStates.unbox(finalState));
    }
}
