/*
 * kotlin.coroutines.intrinsics helpers under an R8 name, each handing on to the real one, and
 * kotlinx-coroutines' resumeCancellableWith: a continuation from intercepted() dispatches itself, so
 * resuming it is enough.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static Continuation createCoroutineUnintercepted(Function2 block, Object receiver, Continuation completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    public static Continuation intercepted(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    public static void resumeCancellable(Object value, Continuation continuation) {
        continuation.resumeWith(value);
    }
}
