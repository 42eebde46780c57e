/*
 * A single-flight call queue: at most one call runs (active) and one waits (pending). Calls run
 * through dispatcher (a Function1 taking the DispatchingCallable kind 15 that runs the call and
 * promotes the next); results of calls still current go to onResult (payload, result).
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallQueue {
    public final Object lock = new Object();
    public final Object dispatcher;
    public final Function2 onResult;
    public PendingCall active;
    public PendingCall pending;

    public CallQueue(Function1 dispatcher, Function2 onResult) {
        this.dispatcher = dispatcher;
        this.onResult = onResult;
    }

    public final void deliver(PendingCall call, Object result) {
        if (call.delegate.get()) {
            onResult.invoke(call.payload, result);
        }
    }
}
