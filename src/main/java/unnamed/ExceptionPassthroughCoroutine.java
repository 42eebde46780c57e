/*
 * Wraps a Chainable and a Continuation as a coroutine that declines every child failure, returning
 * false from handleChildFailure for any throwable.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ExceptionPassthroughCoroutine extends CoroutineWrapper {
    public ExceptionPassthroughCoroutine(Chainable chainable, Continuation continuation) {
        super(chainable, continuation);
    }

    @Override // unnamed.CoroutineWrapper
    public final boolean handleChildFailure(Throwable th) {
        return false;
    }
}
