/*
 * Stand-in for a library's reference holder (its library isn't identified in these files): the current
 * value of a snapshot (TaskDispatcher 3), read each time.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SnapshotHolder {
    public final AtomicReference ref = new AtomicReference();
}
