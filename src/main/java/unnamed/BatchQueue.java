/*
 * The background batch: queued items, and while a batch runs, the owner that started it, its
 * token, the task ids it covers and the item (pending) being started.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class BatchQueue {
    public final Object lock = new Object();
    public boolean running;
    public BatchItem pending;
    public String token;
    public String ownerId;
    public final Set<Long> ids = new LinkedHashSet<>();
    public final ArrayList<BatchItem> items = new ArrayList<>();

    /** Replaces the queued items; false when that changes nothing. */
    public final boolean replaceItems(List list) {
        synchronized (lock) {
            if (items.equals(list)) {
                return false;
            }
            items.clear();
            items.addAll(list);
            return true;
        }
    }
}
