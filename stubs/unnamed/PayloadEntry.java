/*
 * Stands for a message type of the library ProtoPayloadMessage comes from, which is not in the tree;
 * ProtoPayloadMessage names it only as the class of a repeated field.
 */
package unnamed;

public final class PayloadEntry {
}
