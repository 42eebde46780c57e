/*
 * kotlin.coroutines.jvm.internal.SuspendLambda (a suspend lambda) under an R8 name: a thin subclass of
 * the real one.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
