/*
 * Why the task overlay must stay as it is for now: a confirm window is open, the user has the
 * screen (handoff), the task stopped, or the user is typing in the card.
 */
package unnamed;

public enum HoldReason {
    CONFIRM,
    HANDOFF,
    STOPPED,
    EDITING
}
