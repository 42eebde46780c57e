/*
 * What an engine upgrade replaces in an existing root filesystem: the engine-owned paths
 * (relative to the root) that the new release ships.
 */
package unnamed;

import java.util.ArrayList;

public final class UpgradePlan {
    public final ArrayList<String> paths;

    public UpgradePlan(ArrayList<String> paths) {
        this.paths = paths;
    }

    /** A path must be relative and stay inside the root, and must not touch the kept user data. */
    public void validate() {
        for (String path : paths) {
            if (path.isEmpty() || path.startsWith("/") || path.equals("..") || path.startsWith("../")
                    || path.contains("/../") || path.endsWith("/..")) {
                BlockReporter.report("runtime_upgrade_blocked:plan");
            }
            for (Object entry : SyncGroup.getAll()) {
                String kept = (String) entry;
                if (!kept.isEmpty() && (path.equals(kept) || path.startsWith(kept + "/") || kept.startsWith(path + "/"))) {
                    BlockReporter.report("runtime_upgrade_blocked:plan");
                }
            }
        }
    }
}
