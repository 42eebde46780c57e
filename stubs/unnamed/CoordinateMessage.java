/*
 * Stands for a message type of the library ProtoMessage comes from, which is not in the tree;
 * ProtoMessage names it only as the class of a repeated field.
 */
package unnamed;

public final class CoordinateMessage {
}
