/*
 * The runtime processes a launcher has seen: pid to process name. Also the lock callers hold
 * around cleanupProcesses.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ProcessMap {
    public final LinkedHashMap<Integer, String> owned = new LinkedHashMap<>();
}
