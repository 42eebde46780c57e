/*
 * Stands for a message type of the library RecordMessage comes from, which is not in the tree;
 * RecordMessage names it only as the class of a repeated field.
 */
package unnamed;

public final class RecordEntryMessage {
}
