/*
 * Stands for a message type of the library FocusStateMessage comes from, which is not in the tree;
 * FocusStateMessage names it only as a field's type.
 */
package unnamed;

public final class FocusBody {
}
