/*
 * A pending focus input: the node the model chose (in the snapshot it was read from, and as the
 * live accessibility node), the selection in the field that the text is to replace (absolute
 * character positions), and the tool call's detail.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class FocusRequest {
    public final NodeHandle handle;
    public final Snapshot snapshot;
    public final AccessibilityNodeInfo nodeInfo;
    public final int selectionStart;
    public final int selectionEnd;
    public final String detail;

    public FocusRequest(NodeHandle handle, Snapshot snapshot, AccessibilityNodeInfo nodeInfo, int selectionStart,
            int selectionEnd, String detail) {
        this.handle = handle;
        this.snapshot = snapshot;
        this.nodeInfo = nodeInfo;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
        this.detail = detail;
    }
}
