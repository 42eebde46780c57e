/*
 * Waiters completed together: the pending result holders of one batch, guarded by lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class Batch {
    public final Object lock = new Object();
    public final Collection waiters = new ArrayList();
}
