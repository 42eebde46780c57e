/*
 * Stands for a message type of the library ConfigMessage4 comes from, which is not in the tree;
 * ConfigMessage4 names it only as the class of a repeated field.
 */
package unnamed;

public final class ElementMessage {
}
