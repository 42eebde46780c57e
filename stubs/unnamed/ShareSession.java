/*
 * Stand-in for share_plus's ShareSuccessManager: whether the pending share call has been answered,
 * and that call while it waits.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ShareSession {
    public final AtomicBoolean done = new AtomicBoolean(true);
    public Object pending;
}
