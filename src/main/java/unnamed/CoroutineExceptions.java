/*
 * Sends an exception from a coroutine context to every handler in ServiceProviders.handlers, then
 * to the current thread's uncaught-exception handler. A handler that throws does not stop the
 * loop. Its failure goes to the thread's handler and the next handler still runs. Before the final
 * report, a DiagnosticContextException built from chainable is attached to the exception as
 * suppressed.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineExceptions {
    public static final void handleCoroutineException(CoroutineContext chainable, Throwable exception) {
        Iterator it = ((List) ServiceProviders.SERVICES).iterator();
        while (it.hasNext()) {
            AndroidExceptionHandler handler = (AndroidExceptionHandler) it.next();
            try {
                handler.handleUncaughtException(exception);
            } catch (Throwable handlerException) {
                // A handler that rethrows the exact object it received is reported unwrapped, so
                // the exception is never added as suppressed to itself.
                if (exception == handlerException) {
                    handlerException = exception;
                } else {
                    RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                    ThrowableHelper.addSuppressed(runtimeException, exception);
                    handlerException = runtimeException;
                }
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
                try {
                    uncaughtExceptionHandler.uncaughtException(currentThread, handlerException);
                } catch (Throwable ignored) {
                }
            }
        }
        // If the exception refuses suppressed entries or the diagnostic cannot be built, the
        // failure is swallowed and reporting still goes ahead.
        try {
            ThrowableHelper.addSuppressed(exception, new DiagnosticContextException(chainable));
        } catch (Throwable ignored) {
        }
        Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
        // Whatever the thread's handler throws is ignored here, as it is in the loop above.
        try {
            uncaughtExceptionHandler.uncaughtException(currentThread, exception);
        } catch (Throwable ignored) {
        }
    }
}
