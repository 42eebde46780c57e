/*
 * Stand-in for Play services' TaskCompletionSource cancellation relay: the TaskCompletion to cancel
 * when its cancellation token is cancelled.
 */
package unnamed;

public final class CompletionRelay {
    public TaskCompletion completion;
}
