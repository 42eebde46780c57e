/*
 * Screen edge a ball, capsule or pet docks to.
 */
package unnamed;

public enum Side {
    LEFT,
    RIGHT
}
