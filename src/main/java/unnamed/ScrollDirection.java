/*
 * Direction of a recorded scroll.
 */
package unnamed;

public enum ScrollDirection {
    UP,
    DOWN,
    LEFT,
    RIGHT
}
