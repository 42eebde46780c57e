/*
 * Decides recursively whether a view tree node carries something. That means visible text, a
 * description, a hint, an interaction flag, extras, a qualifying child, or a leaf class that draws
 * its own content. Containers never count on their own, only through their children. True means
 * the node carries such content.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class ViewFilter {
    public static boolean isIgnorableNode(ViewNode viewNode) {
        String simpleName;
        if (viewNode == null) {
            return false;
        }
        List viewTrees = viewNode.children;
        String viewId = viewNode.className;
        if (viewNode.kind.isContainer()) {
            // A container only counts through its children.
            if (viewTrees == null || viewTrees.isEmpty()) {
                return false;
            }
            Iterator it = viewTrees.iterator();
            while (it.hasNext()) {
                if (isIgnorableNode((ViewNode) it.next())) {
                    return true;
                }
            }
            return false;
        }
        String text = viewNode.text;
        if (text != null && !LineSplitter.isBlank(text)) {
            return true;
        }
        text = viewNode.contentDescription;
        if (text != null && !LineSplitter.isBlank(text)) {
            return true;
        }
        text = viewNode.hintText;
        if (text != null && !LineSplitter.isBlank(text)) {
            return true;
        }
        // Any interaction flag or non-null extras is enough on its own, even with no text.
        if (viewNode.clickable || viewNode.longClickable || viewNode.checkable || viewNode.editable || viewNode.scrollable || viewNode.extras != null) {
            return true;
        }
        if (viewTrees != null && !viewTrees.isEmpty()) {
            Iterator it2 = viewTrees.iterator();
            while (it2.hasNext()) {
                if (isIgnorableNode((ViewNode) it2.next())) {
                    return true;
                }
            }
        }
        // simpleName is the part after the last dot, or the whole class name when it has none.
        simpleName = LineSplitter.substringAfterLast(viewId, '.', viewId);
        // Leaves reach here with no text or flags. Generic or layout classes give false. Otherwise
        // a SurfaceView, TextureView, WebView or ImageView, or any class outside android.,
        // androidx. and com.android., gives true. Example: x.y.ChartView gives true, while
        // android.widget.TextView gives false.
        if ((viewTrees != null && !viewTrees.isEmpty()) || simpleName.length() == 0 || simpleName.equals("View") || simpleName.equals("ViewGroup")
                || simpleName.equals("DecorView") || simpleName.equals("ComposeView")
                || simpleName.equals("AndroidComposeView") || StringUtils.endsWith(simpleName, "Layout", false)
                || !StringUtils.endsWith(simpleName, "SurfaceView", false) && !simpleName.equals("TextureView")
                && !StringUtils.endsWith(simpleName, "WebView", false) && !simpleName.equals("ImageView")
                && (StringUtils.startsWith(viewId, "android.", false) || StringUtils.startsWith(viewId, "androidx.", false)
                || StringUtils.startsWith(viewId, "com.android.", false))) {
            return false;
        }
        return true;
    }
}
