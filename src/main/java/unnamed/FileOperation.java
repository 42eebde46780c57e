/*
 * Operation kinds, each holding the lowercase text that getWireName returns; for example, WRITE
 * gives "write".
 */
package unnamed;

public enum FileOperation {
    NONE("none"),
    PREPARE("prepare"),
    READ("read"),
    WRITE("write"),
    REPLACE("replace");

    private static final EnumEntryList $ENTRIES = new EnumEntryArray(values());

    private final String wire;

    FileOperation(String str) {
        this.wire = str;
    }

    public final String getWireName() {
        return this.wire;
    }
}
