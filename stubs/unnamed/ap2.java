/*
 * Stands for a message type of the library fp2 comes from, which is not in the tree;
 * fp2 names it only as the class of a repeated field.
 */
package unnamed;

public final class ap2 {
}
