/*
 * Entries by key, guarded by lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class Registry {
    public final Object lock = new Object();
    public final Map entries = new HashMap();
}
