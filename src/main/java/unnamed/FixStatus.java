/*
 * Four plain states with no fields; the entry list follows declaration order, with Unknown first.
 */
package unnamed;

public enum FixStatus {
    Unknown,
    Fixed,
    NotApplicable,
    NotFixed;

    private static final EnumEntryList $ENTRIES = new EnumEntryArray(values());
}
