/*
 * A scan of /proc: this app's processes, the pids that couldn't be inspected, the pids of other
 * users or already exited, and whether /proc could not be listed at all.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class ProcScan {
    public final ArrayList processes;
    public final Set unavailable;
    public final Set foreign;
    public final boolean enumerationFailed;

    public ProcScan(ArrayList processes, Set unavailable, Set foreign, boolean enumerationFailed) {
        this.processes = processes;
        this.unavailable = unavailable;
        this.foreign = foreign;
        this.enumerationFailed = enumerationFailed;
    }
}
