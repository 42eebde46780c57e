/*
 * Enumerates two groups of paths to sync, each with a wire name and a fixed list of paths. ALL
 * concatenates every group's paths in declaration order when the class loads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.enums.EnumEntries;

public enum SyncGroup {
    UI_AND_SKILLS("uiAndSkills", ArrayUtils.listOf(new String[]{"", "root/.dsh/skills", "root/.agents/skills"})),
    PLUGINS_AND_SETTINGS("pluginsAndSettings", ArrayUtils.listOf(new String[]{"root/.dsh/profiles", "root/.dsh/cordis.patch.yml", "root/.dsh/.env"}));

    /**
     * ENTRIES wraps values() once. It is declared above the static block, so it is initialized
     * before the loop below reads it.
     */
    private static final EnumEntries ENTRIES = new EnumEntriesList(values());
    public static final SyncGroupCompanion Companion = new SyncGroupCompanion();
    private static final List<String> ALL;
    private final String wire;
    private final List<String> paths;

    SyncGroup(String wire, List paths) {
        this.wire = wire;
        this.paths = paths;
    }

    public static final List getAll() {
        return ALL;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getWire() {
        return this.wire;
    }

    public final List<String> getPaths() {
        return this.paths;
    }

    static {
        // Paths are appended group by group, so ALL holds six strings with the UI_AND_SKILLS paths
        // first. Any duplicates across groups would be kept.
        ArrayList arrayList = new ArrayList();
        ReadOnlyIterator entriesIterator = new ReadOnlyIterator((ReadOnlyListBase) ENTRIES);
        while (entriesIterator.hasNext()) {
            SyncGroup group = (SyncGroup) entriesIterator.next();
            ListHelpers.addAll(arrayList, group.paths);
        }
        ALL = arrayList;
    }
}
