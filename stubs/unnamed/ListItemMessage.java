/*
 * Stands for a message type of the library ListMessage comes from, which is not in the tree;
 * ListMessage names it only as the class of a repeated field.
 */
package unnamed;

public final class ListItemMessage {
}
