/*
 * States of a ClaimableTask: waiting in its queue, or taken by one caller (TaskDispatcher 9).
 */
package unnamed;

public enum ClaimState {
    QUEUED,
    CLAIMED
}
