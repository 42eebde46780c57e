/*
 * Stand-in for Play services' task listener queue (tasks zzr): holds a task's listeners until the
 * task completes, then hands each one the task on its executor, once.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class ListenerQueue {
    private final ArrayDeque<Object[]> queue = new ArrayDeque<>();

    public final synchronized void add(Executor executor, ListenerAdapter listener) {
        this.queue.add(new Object[] {executor, listener});
    }

    public final void flush(TaskSource task) {
        while (true) {
            Object[] entry;
            synchronized (this) {
                entry = this.queue.poll();
            }
            if (entry == null) {
                return;
            }
            ListenerAdapter listener = (ListenerAdapter) entry[1];
            ((Executor) entry[0]).execute(() -> listener.onComplete(task));
        }
    }
}
