/*
 * Suspend function that ignores its argument and continuation and always throws the throwable it
 * was built with, checked exceptions included.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ExceptionThrower implements SuspendFunction {
    public final Throwable throwable;

    public ExceptionThrower(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final Object invoke(Object value, Continuation continuation) {
        // The RuntimeException return type lets this sit after throw, so the compiler accepts it
        // even though sneakyThrow never returns.
        throw sneakyThrow(this.throwable);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
