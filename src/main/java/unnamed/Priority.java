package unnamed;

import kotlin.enums.EnumEntries;

public enum Priority {
    LOW(""),
    MEDIUM("medium"),
    HIGH("high");
    
    private static final EnumEntries ENTRIES;
    private final String wire;

    static {
        ENTRIES = new EnumEntriesList(values());
    }

    private Priority(String str) {
        this.wire = str;
    }

    public final String getWire() {
        return this.wire;
    }
}
