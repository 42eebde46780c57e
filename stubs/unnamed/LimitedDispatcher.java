/*
 * Stand-in for kotlinx-coroutines' LimitedDispatcher: a view of a dispatcher that keeps its blocks in a
 * queue and runs at most `parallelism` of them at once on the underlying dispatcher. A block that
 * throws goes to the coroutine exception handlers and the worker goes on.
 */
package unnamed;

import java.util.ArrayDeque;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LimitedDispatcher extends CoroutineDispatcher {
    private final CoroutineDispatcher dispatcher;
    private final int parallelism;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private int running;

    public LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        synchronized (queue) {
            queue.addLast(block);
            if (running >= parallelism) {
                return;
            }
            running++;
        }
        dispatcher.dispatch(this, this::drain);
    }

    private void drain() {
        while (true) {
            Runnable next;
            synchronized (queue) {
                next = queue.pollFirst();
                if (next == null) {
                    running--;
                    return;
                }
            }
            try {
                next.run();
            } catch (Throwable thrown) {
                CoroutineExceptions.handleCoroutineException(EmptyCoroutineContext.INSTANCE, thrown);
            }
        }
    }
}
