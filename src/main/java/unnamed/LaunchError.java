/*
 * A launch error by its key ("refused:<reason>" for a refusal). The keys of launch errors aren't
 * in these files, so none is known and fromKey finds none.
 */
package unnamed;

public enum LaunchError {
    ;

    public final String key;

    LaunchError(String key) {
        this.key = key;
    }

    /** The error with this key, or null. */
    public static LaunchError fromKey(String key) {
        for (LaunchError error : values()) {
            if (error.key.equals(key)) {
                return error;
            }
        }
        return null;
    }
}
