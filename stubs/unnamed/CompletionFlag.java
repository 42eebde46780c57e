/*
 * Stand-in for kotlinx-atomicfu's AtomicBoolean as camera2-pipe uses it: completes once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CompletionFlag {
    public final AtomicBoolean completed;

    public CompletionFlag(boolean completed) {
        this.completed = new AtomicBoolean(completed);
    }

    /** True for the one call that completes it; false once it is complete. */
    public boolean tryComplete() {
        return completed.compareAndSet(false, true);
    }
}
