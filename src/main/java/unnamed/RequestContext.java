/*
 * The answer slot of one blocking overlay request: the first completion wins and wakes the waiting
 * thread.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class RequestContext {
    public final CountDownLatch latch = new CountDownLatch(1);
    public volatile Object result;

    /** Stores the answer; false when one was already stored. */
    public final boolean complete(Object value) {
        synchronized (this) {
            if (this.result != null) {
                return false;
            }
            this.result = value;
        }
        this.latch.countDown();
        return true;
    }
}
