/*
 * One window of a screen capture: its id, kind, the app it belongs to, its bounds and its node
 * tree (null when the window gave none).
 */
package unnamed;

public final class WindowInfo {
    public final Integer id;
    public final WindowKind kind;
    public final ViewNode root;
    public final String packageName;
    public final NodeRect bounds;

    public WindowInfo(Integer id, WindowKind kind, ViewNode root, String packageName, NodeRect bounds) {
        this.id = id;
        this.kind = kind;
        this.root = root;
        this.packageName = packageName;
        this.bounds = bounds;
    }
}
