/*
 * Stand-in for a library's registry of bound services: the records of the services bound now.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CallbackRegistry {
    public static final Set<BindingRecord> records = new CopyOnWriteArraySet<>();

    private CallbackRegistry() {
    }

    public static void unregister(BindingRecord record) {
        records.remove(record);
    }
}
