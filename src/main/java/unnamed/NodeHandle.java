/*
 * A node of a screen snapshot that a tool call points at.
 */
package unnamed;

public final class NodeHandle {
    public final ViewNode node;

    public NodeHandle(ViewNode node) {
        this.node = node;
    }
}
