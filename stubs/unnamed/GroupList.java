/*
 * The group-values list of a regex match under another R8 name: a thin subtype of List that
 * MatchGroups implements.
 */
package unnamed;

import java.util.List;

public interface GroupList extends List {
}
