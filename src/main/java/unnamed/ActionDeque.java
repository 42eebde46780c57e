/*
 * The action log's records, newest first; it is its own lock.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ActionDeque extends ArrayDeque<ActionRecord> {
}
