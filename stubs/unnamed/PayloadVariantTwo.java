/*
 * Stands for a message type of the library PayloadProtoMessage comes from, which is not in the tree;
 * PayloadProtoMessage names it only as a oneof member's class.
 */
package unnamed;

public final class PayloadVariantTwo {
}
