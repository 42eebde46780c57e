/*
 * Stand-in for kotlinx-coroutines' DiagnosticCoroutineContextException: attached as suppressed to an
 * uncaught coroutine exception, it names the coroutine context in its message and carries no stack.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class DiagnosticContextException extends RuntimeException {
    public DiagnosticContextException(CoroutineContext context) {
        super(String.valueOf(context));
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
