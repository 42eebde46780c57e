/*
 * Holds the saved locals and resume label of a suspending ItemProcessor.resume call, so that call
 * can continue from this object when it is resumed.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class MemberSuspendContinuation extends ContinuationBase {
    public List source;
    public ProcessedItem current;
    public ItemCursor cursor;
    public List collected;
    public ProcessedItem previous;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final ItemProcessor owner;

    public MemberSuspendContinuation(ItemProcessor owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's sign bit before re-entering owner.resume, which is given null and 0
        // placeholder arguments and this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, 0, null, this);
    }
}
