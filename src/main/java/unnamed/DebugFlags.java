/*
 * Switches of debug builds; a release build has them all off.
 */
package unnamed;

public final class DebugFlags {
    /** Lets a debug build treat Shizuku as installed without its app. */
    public static final boolean enabled = false;

    private DebugFlags() {
    }
}
