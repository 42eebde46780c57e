/*
 * Stand-in for kotlinx-coroutines' CoroutineScheduler: runs dispatched blocks on daemon worker threads,
 * CPU work on as many threads as there are processors, blocking work on threads made as needed.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkScheduler {
    private final AtomicInteger workers = new AtomicInteger();
    private final ThreadFactory factory = block -> {
        Thread thread = new Thread(block, "DefaultDispatcher-worker-" + workers.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    };
    private final ExecutorService cpu = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors(), factory);
    private final ExecutorService blocking = Executors.newCachedThreadPool(factory);

    public void enqueue(Runnable block, boolean isBlocking) {
        (isBlocking ? blocking : cpu).execute(block);
    }
}
