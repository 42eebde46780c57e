/*
 * Stand-in for kotlinx-coroutines' launch under an R8 name: starts the suspend block with the scope
 * as its receiver, in the scope's context plus the one given (mask bit 1: none given), running it
 * on the calling thread up to its first suspension. A failure of the block is rethrown.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class Launcher {
    private Launcher() {
    }

    public static void launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        CoroutineContext given = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineContext jobContext = scope.getCoroutineContext().plus(given);
        ContinuationKt.startCoroutine(block, scope, new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return jobContext;
            }

            @Override
            public void resumeWith(Object result) {
                ResultKt.throwOnFailure(result);
            }
        });
    }
}
