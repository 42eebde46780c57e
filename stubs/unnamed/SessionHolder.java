/*
 * Stand-in for a library's reference holder (its library isn't identified in these files): the current
 * value of a session (TaskDispatcher 6), read each time.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionHolder {
    public final AtomicReference ref = new AtomicReference();
}
