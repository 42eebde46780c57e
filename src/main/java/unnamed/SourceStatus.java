/*
 * Lists four source outcomes, each paired with the lowercase string that getWire returns.
 */
package unnamed;

public enum SourceStatus {
    PROVIDED("provided"),
    READ("read"),
    EMPTY("empty"),
    FAILED("failed");

    private static final EntryList $ENTRIES = new ArrayEntryList(values());
    private final String wire;

    private SourceStatus(String str) {
        this.wire = str;
    }

    public final String getWire() {
        return this.wire;
    }
}
