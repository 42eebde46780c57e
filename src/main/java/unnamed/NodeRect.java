/*
 * A node's bounds on the screen, in pixels.
 */
package unnamed;

public final class NodeRect {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public NodeRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
