/*
 * Stand-in for the outside holder of the default entry mode.
 */
package unnamed;

public final class EntryModes {
    public static final EntryMode DEFAULT_MODE = new EntryMode();

    private EntryModes() {
    }
}
