/*
 * Stands for a message type of the library RecordMessage comes from, which is not in the tree;
 * RecordMessage names it only as a field's type.
 */
package unnamed;

public final class RecordHeader {
}
