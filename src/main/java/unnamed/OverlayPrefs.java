/*
 * The overlay settings: how opaque the idle overlay is (0.3 to 1.0) and whether it folds away on
 * its own.
 */
package unnamed;

public final class OverlayPrefs {
    public final float idleOpacity;
    public final boolean autoCollapse;

    public OverlayPrefs(float idleOpacity, boolean autoCollapse) {
        this.idleOpacity = idleOpacity;
        this.autoCollapse = autoCollapse;
    }
}
