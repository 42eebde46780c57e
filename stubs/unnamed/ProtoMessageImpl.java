/*
 * Stands for a message type of the library ListFieldMessage comes from, which is not in the tree;
 * ListFieldMessage names it only as the class of a repeated field.
 */
package unnamed;

public final class ProtoMessageImpl {
}
