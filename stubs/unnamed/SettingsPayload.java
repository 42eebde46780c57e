/*
 * Stands for a message type of the library SettingsMessage2 comes from, which is not in the tree;
 * SettingsMessage2 names it only as a field's type.
 */
package unnamed;

public final class SettingsPayload {
}
