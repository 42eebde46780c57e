/*
 * Status of the phone task the overlay shows: the capsule's status icon, the ball's pill and the
 * capsule state all carry one of these.
 */
package unnamed;

public enum TaskStatus {
    STOPPED,
    WAITING,
    PAUSED,
    RUNNING
}
