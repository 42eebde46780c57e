/*
 * How the task overlay shows itself: the small floating ball, the one-row capsule, or the open card.
 */
package unnamed;

public enum FoldMode {
    BALL,
    CAPSULE,
    CARD
}
