/*
 * Stands for a message type of the library EntriesProtoMessage, EntryListMessage and ConfigMessage4 comes from, which is not in the tree;
 * EntriesProtoMessage, EntryListMessage and ConfigMessage4 names it only as the class of a repeated field.
 */
package unnamed;

public final class EntryMessage {
}
