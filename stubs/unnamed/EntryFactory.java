/*
 * Stand-in for the outside factory of the entries ProviderHelpers.addTwoEntries builds: an entry
 * holds its key, its value and its mode.
 */
package unnamed;

public final class EntryFactory {
    public final KeyPart key;
    public final ValuePart value;
    public final EntryMode mode;

    private EntryFactory(KeyPart key, ValuePart value, EntryMode mode) {
        this.key = key;
        this.value = value;
        this.mode = mode;
    }

    public static Object create(KeyPart key, ValuePart value, EntryMode mode) {
        return new EntryFactory(key, value, mode);
    }
}
