/*
 * Stand-in for a library's reference holder (its library isn't identified in these files): the current
 * value of a SessionHolder (TaskDispatcher 7), read each time.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class StateHolder {
    public final AtomicReference ref = new AtomicReference();
}
