/*
 * Four navigation keys; $ENTRIES wraps values() as an EnumValueArrayList.
 */
package unnamed;

public enum NavigationKey {
    BACK,
    HOME,
    RECENTS,
    NOTIFICATIONS;

    private static final EnumValueList $ENTRIES = new EnumValueArrayList(values());

    NavigationKey() {
    }
}
