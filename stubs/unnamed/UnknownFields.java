/*
 * Stands for a message type of the library SettingsMessage3 comes from, which is not in the tree;
 * SettingsMessage3 names it only as a field's type.
 */
package unnamed;

public final class UnknownFields {
}
