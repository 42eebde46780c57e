/*
 * The small icons the capsule draws.
 */
package unnamed;

public enum IconKind {
    LOCK,
    CHEVRON,
    STOP,
    SEND,
    BALL,
    PLAY,
    PAUSE
}
