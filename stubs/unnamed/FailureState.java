/*
 * Stand-in for kotlinx-coroutines' CompletedExceptionally under an R8 name: the final state of a job
 * that failed, with its cause and whether the failure has been handled.
 */
package unnamed;

public class FailureState {
    public final Throwable cause;
    public final boolean handled;

    public FailureState(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }

    @Override
    public String toString() {
        return "CompletedExceptionally[" + cause + "]";
    }
}
