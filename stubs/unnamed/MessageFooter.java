/*
 * Stands for a message type of the library ServiceMessage comes from, which is not in the tree;
 * ServiceMessage names it only as a field's type.
 */
package unnamed;

public final class MessageFooter {
}
