/*
 * Stand-in for Play services' Task implementation (tasks zzw): completes once, with a result or an
 * exception (or is cancelled), and then runs its listeners.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskSource {
    public final Object lock = new Object();
    public final ListenerQueue listeners = new ListenerQueue();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    // Adds a listener that runs once this task has succeeded.
    public final void add(Executor executor, ListenerAdapter listener) {
        this.listeners.add(executor, listener);
        synchronized (this.lock) {
            if (!this.complete) {
                return;
            }
        }
        this.listeners.flush(this);
    }

    public final void setResult(Object result) {
        synchronized (this.lock) {
            if (this.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
        }
        this.listeners.flush(this);
    }

    public final void setException(Exception exception) {
        ArgChecks.checkNotNull(exception, "Exception must not be null");
        synchronized (this.lock) {
            if (this.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.exception = exception;
        }
        this.listeners.flush(this);
    }

    public final boolean trySetCanceled() {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.canceled = true;
        }
        this.listeners.flush(this);
        return true;
    }
}
