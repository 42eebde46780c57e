/*
 * Node filters for a screen read, chosen by kind. 13: a node of the capture counts when its bounds
 * overlap the capture's first (active) window.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SelectorFunction implements Function1 {
    public final int kind;
    public final Object owner;

    public SelectorFunction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object node) {
        CaptureResult capture = (CaptureResult) owner;
        NodeRect bounds = ((ViewNode) node).bounds;
        WindowInfo window = capture.windows.isEmpty() ? null : capture.windows.get(0);
        if (window == null) {
            return Boolean.FALSE;
        }
        NodeRect area = window.bounds;
        return Boolean.valueOf(bounds.left < area.right && area.left < bounds.right && bounds.top < area.bottom
                && area.top < bounds.bottom);
    }
}
