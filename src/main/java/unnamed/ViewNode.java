/*
 * One node of a captured view or accessibility tree: its class, resource id, bounds, texts, flags,
 * extras and children. kind tells whether the node is a container, which counts for nothing but its
 * children.
 */
package unnamed;

import java.util.List;

public final class ViewNode implements TargetInfo {
    /** Whether a node only holds others. */
    public enum Kind {
        CONTAINER,
        VIEW;

        public final boolean isContainer() {
            return this == CONTAINER;
        }
    }

    public final Kind kind;
    public final String className;
    public final String resourceId;
    public final NodeRect bounds;
    public final String text;
    public final String contentDescription;
    public final String hintText;
    public final boolean selected;
    public final boolean enabled;
    public final boolean password;
    public final boolean editable;
    public final boolean clickable;
    public final boolean longClickable;
    public final boolean checkable;
    public final boolean scrollable;
    public final Object extras;
    public final int rawChildCount;
    public final List children;

    public ViewNode(Kind kind, String className, String resourceId, NodeRect bounds, String text,
            String contentDescription, String hintText, boolean selected, boolean enabled,
            boolean password, boolean editable, boolean clickable, boolean longClickable,
            boolean checkable, boolean scrollable, Object extras, int rawChildCount, List children) {
        this.kind = kind;
        this.className = className;
        this.resourceId = resourceId;
        this.bounds = bounds;
        this.text = text;
        this.contentDescription = contentDescription;
        this.hintText = hintText;
        this.selected = selected;
        this.enabled = enabled;
        this.password = password;
        this.editable = editable;
        this.clickable = clickable;
        this.longClickable = longClickable;
        this.checkable = checkable;
        this.scrollable = scrollable;
        this.extras = extras;
        this.rawChildCount = rawChildCount;
        this.children = children;
    }
}
