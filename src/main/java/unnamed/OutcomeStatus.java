/*
 * How a prompt ended: the user's answer (allow once, allow the app or the visual scope for the
 * task, deny, continue after a handoff, open a review), a stop, a timeout, or no way to show it.
 */
package unnamed;

public enum OutcomeStatus {
    ALLOW_ONCE,
    ALLOW_APP,
    ALLOW_VISUAL,
    DENY,
    CONTINUE,
    OPEN,
    STOPPED,
    TIMEOUT,
    UNAVAILABLE
}
