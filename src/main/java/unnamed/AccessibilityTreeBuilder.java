/*
 * Flattens a tree of view nodes into a list of attribute maps, recording only nodes whose resource
 * id ends in one of six tracked ids: four navigation items, the navigation bar and the pager
 * container. collectNodes walks depth-first and gives each recorded node a 1-based localId, which
 * its direct children receive as parentLocalId. One ChangeFlag is shared by the whole walk; once
 * any call clears it, every remaining call returns at once and the list keeps what was recorded
 * before the stop. A dispatcher supplies each node's action list, and a map supplies the expected
 * content description for each id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public abstract class AccessibilityTreeBuilder {

    /**
     * Maps a navigation id to a label key; only ids in this map get a labelResourceKey and a
     * non-null descriptionMatchesResource.
     */
    public static final Map<String, String> NAV_ID_TO_LABEL;

    /**
     * Union of the navigation ids and the two container ids; these are the ids each node is
     * checked against.
     */
    public static final LinkedHashSet TRACKED_IDS;

    static {
        Map<String, String> mapF = MapFactory.mapOf(
                new EventEntry("nav_notebook", "files"),
                new EventEntry("nav_todo", "todo"),
                new EventEntry("nav_quicknote", "quicknote"),
                new EventEntry("nav_more", "more")
        );
        NAV_ID_TO_LABEL = mapF;
        TRACKED_IDS = SetUtils.union(
                mapF.keySet(),
                ByteArrayFormatter.toSet(new String[]{"bottom_navigation_bar", "main__view_pager_container"})
        );
    }

    /**
     * Keeps the order left, top, right, bottom: a rect with left 0, top 1800, right 270, bottom
     * 1920 gives [0, 1800, 270, 1920].
     */
    public static List toBoundsList(NodeRect rect) {
        return ListUtils2.listOf(new Integer[]{rect.left, rect.top, rect.right, rect.bottom});
    }

    /**
     * Walks the node tree and records tracked nodes; stops collecting once 32 nodes are
     * recorded or a node reports more than 32 actions.
     */
    public static final void collectNodes(
            ChangeFlag changeFlag,
            ArrayList list,
            CallbackDispatcher callbackDispatcher,
            Map map,
            ViewNode node,
            Integer num,
            boolean z
    ) {
        // Checked on entry, so after any call clears the flag, later siblings and their subtrees
        // are skipped too.
        if (changeFlag.value) {
            Iterator it = TRACKED_IDS.iterator();
            Object found;
            while (true) {
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                found = it.next();
                // Compares the full id, so a node id of "org.example.notes:id/nav_todo" matches
                // "nav_todo", while the same suffix under another package prefix does not match.
                if (Checks.areEqual(node.resourceId, "org.example.notes:id/" + ((String) found))) {
                    break;
                }
            }
            String str = (String) found;
            Integer localId;
            // An untracked node records nothing, and its children get null as their parent id
            // rather than the id of a tracked ancestor higher up.
            if (str == null) {
                localId = null;
            } else if (list.size() == 32) {
                changeFlag.value = false;
                return;
            } else {
                List list2 = (List) callbackDispatcher.invoke(node);
                // A null action list, or one with more than 32 actions, stops the whole walk
                // rather than skipping just this node.
                if (list2 == null || list2.size() > 32) {
                    changeFlag.value = false;
                    return;
                }
                // Equals the entry's index plus one, so the first recorded node gets 1.
                localId = list.size() + 1;
                // descriptionMatchesResource is null for the two container ids; for a navigation
                // id it is true only when map holds non-blank text for that id that equals the
                // node's content description.
                list.add(MapFactory.mapOf(
                        new EventEntry("localId", localId),
                        new EventEntry("idKey", str),
                        new EventEntry("bounds", toBoundsList(node.bounds)),
                        new EventEntry("parentLocalId", num),
                        new EventEntry("withinNavigationBar", Boolean.valueOf(z)),
                        new EventEntry("selected", node.selected),
                        new EventEntry("enabled", node.enabled),
                        new EventEntry("password", node.password),
                        new EventEntry("editable", node.editable),
                        new EventEntry("clickable", node.clickable),
                        new EventEntry("longClickable", node.longClickable),
                        new EventEntry("rawChildCount", node.rawChildCount),
                        new EventEntry("actions", ListUtils.toList(list2)),
                        new EventEntry("labelResourceKey", NAV_ID_TO_LABEL.get(str)),
                        new EventEntry(
                                "descriptionMatchesResource",
                                NAV_ID_TO_LABEL.get(str) == null ? null : Boolean.valueOf(map.get(str) != null && !LineSplitter.isBlank((String) map.get(str)) && Checks.areEqual(node.contentDescription, (String) map.get(str)))
                        )
                ));
            }

            Iterator children = node.children.iterator();
            while (children.hasNext()) {
                // Once a node is the navigation bar, true passes down to all its descendants,
                // including untracked nodes in between.
                collectNodes(changeFlag, list, callbackDispatcher, map, (ViewNode) children.next(), localId, z || Checks.areEqual(str, "bottom_navigation_bar"));
            }
        }
    }
}
