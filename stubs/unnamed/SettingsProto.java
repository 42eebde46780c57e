/*
 * Stands for a message type of the library SchemaMessage comes from, which is not in the tree;
 * SchemaMessage names it only as a field's type.
 */
package unnamed;

public final class SettingsProto {
}
