/*
 * Stands for a message type of the library ConfigMessage5 comes from, which is not in the tree;
 * ConfigMessage5 names it only as a field's type.
 */
package unnamed;

public final class NestedConfigMessage {
}
