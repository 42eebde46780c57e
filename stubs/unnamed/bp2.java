/*
 * Stands for a message type of the library fp2 comes from, which is not in the tree;
 * fp2 names it only as a field's type.
 */
package unnamed;

public final class bp2 {
}
