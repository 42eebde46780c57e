/*
 * Stands for a message type of the library StringMessage and ConfigMessage4 comes from, which is not in the tree;
 * StringMessage and ConfigMessage4 names it only as a field's type.
 */
package unnamed;

public final class NestedMessage {
}
