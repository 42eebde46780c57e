/*
 * Four task states, IDLE, QUEUING, QUEUED and RUNNING, with ordinals 0 to 3 in that order.
 */
package unnamed;

public enum TaskState {
   IDLE,
   QUEUING,
   QUEUED,
   RUNNING;
}
