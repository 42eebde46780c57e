/*
 * Which vendor settings page "openVendorSettings" asks for, by its "switch" key.
 */
package unnamed;

/**
 * fromKey scans values() in declared order with an exact, case-sensitive equals; an unknown key
 * such as "Popup", or null, matches nothing and yields null, which callers must handle.
 */
public enum VendorSettingsType {
    BACKGROUND("background"),
    AUTOSTART("autostart"),
    POPUP("popup");

    public static final Companion Companion = new Companion();

    private final String key;

    VendorSettingsType(String key) {
        this.key = key;
    }

    public static final class Companion {
        public VendorSettingsType fromKey(String key) {
            for (VendorSettingsType type : values()) {
                if (type.key.equals(key)) return type;
            }
            return null;
        }
    }
}
