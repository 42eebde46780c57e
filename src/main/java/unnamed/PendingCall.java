/*
 * One call waiting in a CallQueue: what runs it (target), its argument (payload), and whether it
 * is still wanted (delegate; current() in FunctionAdapter kind 4).
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PendingCall {
    public final Object target;
    public final Object payload;
    public final AtomicBoolean delegate = new AtomicBoolean(true);

    public PendingCall(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }
}
