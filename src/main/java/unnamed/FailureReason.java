/*
 * Four failure reasons; $ENTRIES wraps values() in an entry list.
 */
package unnamed;

public enum FailureReason {
    UNSUPPORTED_EFFECT,
    SECRET_TARGET,
    LIMIT,
    UNCERTAIN_RESULT;

    private static final EnumEntryList $ENTRIES = new ArrayEnumEntryList(values());

    FailureReason() {}
}
