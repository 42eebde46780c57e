package unnamed;

public enum Priority {
    LOW(""),
    MEDIUM("medium"),
    HIGH("high");
    
    private static final ConstantEntries ENTRIES;
    private final String wire;

    static {
        ENTRIES = new ConstantEntriesList(values());
    }

    private Priority(String str) {
        this.wire = str;
    }

    public final String getWire() {
        return this.wire;
    }
}
