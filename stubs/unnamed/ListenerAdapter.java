/*
 * Stand-in for the Play services task listener that R8 merged for several kinds; kind 26, the one
 * used here, is a cancellation token's success listener: once the token's task succeeds it cancels
 * the TaskCompletion its CompletionRelay holds.
 */
package unnamed;

public final class ListenerAdapter {
    public final int kind;
    public final CompletionRelay relay;

    public ListenerAdapter(int kind, CompletionRelay relay) {
        this.kind = kind;
        this.relay = relay;
    }

    public final void onComplete(TaskSource task) {
        if (task.exception == null && !task.canceled) {
            this.relay.completion.source.trySetCanceled();
        }
    }
}
