/*
 * Stands for a message type of the library ProtoMessageLite comes from, which is not in the tree;
 * ProtoMessageLite names it only as the class of a repeated field.
 */
package unnamed;

public final class ProtoElement {
}
