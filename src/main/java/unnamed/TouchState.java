/*
 * Where a touch on the floating ball is: nothing, pressed, filling the ring of a long press, the
 * long press fired, or dragging.
 */
package unnamed;

public enum TouchState {
    IDLE,
    PRESSED,
    FILLING,
    FIRED,
    DRAGGING
}
