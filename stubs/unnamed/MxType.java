/*
 * Stand-in for the constant type MxTypes lists (its library is not identified here): the two
 * values MxTypes names.
 */
package unnamed;

public enum MxType {
    TYPE_A,
    TYPE_B
}
