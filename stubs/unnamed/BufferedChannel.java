/*
 * Stand-in for kotlinx-coroutines' BufferedChannel under R8 names (close(cancel, cause) and poll() as
 * tryReceive): the elements still queued, and whether and why it was closed. A cancel drops what is
 * queued; once closed and drained, poll answers a Closed marker.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class BufferedChannel {
    private final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();
    private volatile Closed closed;

    public boolean close(boolean cancel, Throwable cause) {
        synchronized (this) {
            if (closed != null) {
                return false;
            }
            closed = new Closed(cause);
        }
        if (cancel) {
            queue.clear();
        }
        return true;
    }

    public Object poll() {
        Object element = queue.poll();
        return element != null ? element : closed;
    }
}
