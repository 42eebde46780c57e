/*
 * Stand-in for Play services' CancellationToken implementation: cancelling it completes its task,
 * whose success listeners are the token's cancellation listeners.
 */
package unnamed;

public final class TaskHost {
    public final TaskSource listeners = new TaskSource();
}
