/*
 * SyncGroup's companion: turns the wire names Dart sends (reset "keep") into the groups, in order,
 * without repeats; unknown names are left out.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;

public final class SyncGroupCompanion {
    public LinkedHashSet toLinkedSet(List<String> wires) {
        LinkedHashSet<SyncGroup> groups = new LinkedHashSet<>();
        for (String wire : wires) {
            for (SyncGroup group : SyncGroup.values()) {
                if (group.getWire().equals(wire)) groups.add(group);
            }
        }
        return groups;
    }
}
