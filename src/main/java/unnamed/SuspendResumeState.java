/*
 * Continuation state for a suspending call. On resumption it stores the result, sets the sign bit
 * of label to mark a resume, and re-enters SuspendFunctions.run with this state.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendResumeState extends BaseContinuation {
    public int label;
    public SuspendOwner owner;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {

                this.result = obj;
                this.label |= Integer.MIN_VALUE;

                return SuspendFunctions.run(null, null, this);
    }

    public SuspendResumeState(Continuation continuation) {
        super(continuation);

    }
}
