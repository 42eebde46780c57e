/*
 * Holds the suspended state of one coroutine run through SuspendRunner.execute: saved locals, the
 * last result and a label. resume records the result and sets the label's sign bit before
 * re-entering execute with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation2 extends ContinuationBase {
    public SuspendTask stateMachine;
    public TaskScope scope;
    public CoroutineDispatcher dispatcher;
    public boolean started;
    public Object result;
    public int label;

    public SuspendContinuation2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendRunner.execute(null, null, false, this);
    }
}
