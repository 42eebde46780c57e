/*
 * Two-argument suspend lambda whose body only rethrows a failed resume result and returns Unit; it
 * has no suspension point.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CoroutineLambda extends SuspendLambda implements SuspendFunction2 {
    public CoroutineLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Captures no state, so each call makes a fresh lambda of arity 2 bound to the given
        // completion.
        return new CoroutineLambda(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineIntrinsics.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument but does not keep it; the new lambda runs at once with Unit as
        // its input.
        return ((CoroutineLambda) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
