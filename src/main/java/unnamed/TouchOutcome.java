/*
 * How a touch on the floating ball ended: nothing, a tap, a long press let go too early, a long
 * press that stops the task (STOP) or one held past its window (STOPPED), or a drag.
 */
package unnamed;

public enum TouchOutcome {
    NONE,
    TAP,
    CANCELLED,
    STOP,
    STOPPED,
    DRAG
}
