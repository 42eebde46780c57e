/*
 * Turns a captured node tree into the flat node list of a screen read: nodes in tree order, each
 * with its index, its parent's index, class, view id (only the read app's own, per the filters'
 * "viewIdPrefix"), text (left out for password fields and anything inside one), description,
 * bounds and what it accepts. settings holds the node limit: past it withinLimit is cleared and
 * collecting stops.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class NodeSerializer {
    public static final Map settings = Collections.singletonMap("maxNodes", Integer.valueOf(400));

    private NodeSerializer() {
    }

    public static void collect(BooleanHolder withinLimit, ArrayList nodes, SelectorFunction filter, Map filters,
            ViewNode node, Object parentIndex, boolean textHidden) {
        if (!withinLimit.value) {
            return;
        }
        boolean hidden = textHidden || node.password;
        Object index = parentIndex;
        if (!node.kind.isContainer() && Boolean.TRUE.equals(filter.invoke(node))) {
            if (nodes.size() >= ((Integer) settings.get("maxNodes")).intValue()) {
                withinLimit.value = false;
                return;
            }
            index = Integer.valueOf(nodes.size());
            Object prefix = filters.get("viewIdPrefix");
            String viewId = node.resourceId != null && prefix != null && node.resourceId.startsWith((String) prefix)
                    ? node.resourceId : null;
            nodes.add(MapFactory.linkedOf(
                    new EventEntry("index", index),
                    new EventEntry("parent", parentIndex),
                    new EventEntry("className", node.className),
                    new EventEntry("viewId", viewId),
                    new EventEntry("text", hidden ? null : node.text),
                    new EventEntry("description", node.contentDescription),
                    new EventEntry("bounds", AccessibilityTreeBuilder.toBoundsList(node.bounds)),
                    new EventEntry("clickable", Boolean.valueOf(node.clickable)),
                    new EventEntry("editable", Boolean.valueOf(node.editable)),
                    new EventEntry("scrollable", Boolean.valueOf(node.scrollable)),
                    new EventEntry("password", Boolean.valueOf(node.password))));
        }
        for (Object child : node.children) {
            collect(withinLimit, nodes, filter, filters, (ViewNode) child, index, hidden);
        }
    }
}
