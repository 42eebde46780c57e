/*
 * Which probes a self-check run makes; "probeB" is the one profile there is and the default.
 */
package unnamed;

public enum SelfCheckProfile {
    PROBE_B("probeB");

    public final String wireName;

    SelfCheckProfile(String wireName) {
        this.wireName = wireName;
    }

    /** The profile a "profile" argument names, or null. */
    public static SelfCheckProfile parse(Object value) {
        for (SelfCheckProfile profile : values()) {
            if (profile.wireName.equals(value)) {
                return profile;
            }
        }
        return null;
    }
}
