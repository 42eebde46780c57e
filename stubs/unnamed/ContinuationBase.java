/*
 * kotlin.coroutines.jvm.internal.ContinuationImpl (the state of a suspended call) under an R8 name: a
 * thin subclass of the real one, so resuming it re-enters invokeSuspend and then resumes its
 * completion with the outcome.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ContinuationBase extends ContinuationImpl {
    public ContinuationBase(Continuation completion) {
        super(completion);
    }
}
