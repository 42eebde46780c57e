/*
 * Which install-result notice DshService posts when the UI is not in front.
 */
package unnamed;

public enum NotifyOutcome {
    READY,
    FAILED
}
