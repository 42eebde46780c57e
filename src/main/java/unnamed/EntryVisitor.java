/*
 * Something handed one entry of a map, with the owner the entry is applied for (DispatchRunnable4
 * kind 3 runs it).
 */
package unnamed;

import java.util.Map;

public interface EntryVisitor {
    void apply(Object owner, Map.Entry entry);
}
