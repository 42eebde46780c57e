/*
 * Stands for a message type of the library NestedListMessage comes from, which is not in the tree;
 * NestedListMessage names it only as the class of a repeated field.
 */
package unnamed;

public final class NestedListEntry {
}
