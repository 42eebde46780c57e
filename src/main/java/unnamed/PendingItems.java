/*
 * Items waiting to be handed out once, guarded by lock.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingItems {
    public final Object lock = new Object();
    public final ArrayList pending = new ArrayList();
}
