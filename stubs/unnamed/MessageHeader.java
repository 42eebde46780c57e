/*
 * Stands for a message type of the library ServiceMessage and ContainerMessage comes from, which is not in the tree;
 * ServiceMessage and ContainerMessage names it only as a field's type.
 */
package unnamed;

public final class MessageHeader {
}
