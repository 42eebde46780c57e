/*
 * Stands for a message type of the library SettingsMessage3 comes from, which is not in the tree;
 * SettingsMessage3 names it only as the class of a repeated field.
 */
package unnamed;

public final class FieldDescriptor {
}
