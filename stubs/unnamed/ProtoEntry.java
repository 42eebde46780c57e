/*
 * Stands for a message type of the library ProtoMessage3 comes from, which is not in the tree;
 * ProtoMessage3 names it only as the class of a repeated field.
 */
package unnamed;

public final class ProtoEntry {
}
