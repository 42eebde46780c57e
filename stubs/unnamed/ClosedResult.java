/*
 * kotlinx-coroutines' CompletedExceptionally under another R8 name, built as (handled, cause): a thin
 * subclass of FailureState.
 */
package unnamed;

public final class ClosedResult extends FailureState {
    public ClosedResult(boolean handled, Throwable cause) {
        super(cause, handled);
    }
}
