/*
 * Stands for a message type of the library RuntimeConfigProto comes from, which is not in the tree;
 * RuntimeConfigProto names it only as a oneof member's class.
 */
package unnamed;

public final class SecondaryConfig {
}
