/*
 * A tool call the phone bridge answers later: IndexedTask kind 24 runs its work on the bridge's
 * pool, and whenDone hands the reply line (null when the work failed) to a callback on the given
 * executor.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AsyncCall {
    public final Function0 work;
    public final CompletableFuture<String> reply = new CompletableFuture<>();

    public AsyncCall(Function0 work) {
        this.work = work;
    }

    public final void run() {
        try {
            reply.complete((String) work.invoke());
        } catch (Throwable failure) {
            reply.completeExceptionally(failure);
        }
    }

    public final void whenDone(ScheduledExecutorService executor, Function1 callback) {
        reply.whenCompleteAsync((line, failure) -> callback.invoke(line), executor);
    }
}
