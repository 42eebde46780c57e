/*
 * Stand-in for kotlinx-coroutines' EventLoopImplBase: an event loop over a heap of
 * delayed tasks. processNextEvent runs the task with the earliest deadline once that deadline has
 * come, so tasks run in deadline order. _isCompleted$FU is the updater of _isCompleted, which DelayedTask.addToHeap
 * reads: once the loop is shut down no task is added.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class EventLoopImplBase {
    public static final AtomicIntegerFieldUpdater _isCompleted$FU = AtomicIntegerFieldUpdater.newUpdater(EventLoopImplBase.class, "_isCompleted");

    public volatile int _isCompleted;
    private DelayedTaskQueue delayed;

    /** Puts the task on the heap; a task already disposed is dropped. */
    public final void schedule(long nowNanos, DelayedTask task) {
        DelayedTaskQueue queue;
        synchronized (this) {
            if (delayed == null) {
                delayed = new DelayedTaskQueue(nowNanos);
            }
            queue = delayed;
        }
        if (task.addToHeap(nowNanos, queue, this) == 1) {
            throw new RejectedExecutionException("The event loop is shut down");
        }
    }

    /**
     * Runs the earliest task if its deadline has come and returns how many nanoseconds the caller may
     * wait before the next deadline: 0 after running a task, Long.MAX_VALUE when none is left.
     */
    public final long processNextEvent() {
        DelayedTaskQueue queue = delayed;
        if (queue == null) {
            return Long.MAX_VALUE;
        }
        DelayedTask due;
        long wait;
        synchronized (queue) {
            DelayedTask first = queue.peek();
            if (first == null) {
                return Long.MAX_VALUE;
            }
            wait = first.nanos - System.nanoTime();
            due = wait <= 0L ? queue.removeAtImpl(0) : null;
        }
        if (due == null) {
            return wait;
        }
        due.run();
        return 0L;
    }

    /** Runs tasks on the calling thread, each at its deadline, until none is left. */
    public final void runUntilIdle() throws InterruptedException {
        long wait;
        while ((wait = processNextEvent()) != Long.MAX_VALUE) {
            if (wait > 0L) {
                Thread.sleep(wait / 1000000L, (int) (wait % 1000000L));
            }
        }
    }

    public final void shutdown() {
        _isCompleted$FU.set(this, 1);
    }
}
