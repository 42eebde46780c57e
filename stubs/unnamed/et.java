/*
 * kotlin.coroutines.jvm.internal.ContinuationImpl under its R8 name, whose invokeSuspend R8 named h: a
 * thin subclass of the real one.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class et extends ContinuationImpl {
    public et(Continuation completion) {
        super(completion);
    }

    public abstract Object h(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return h(result);
    }
}
