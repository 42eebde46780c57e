package unnamed;

public final class CoroutineDispatchException extends Exception {
    public final Throwable cause;

    @Override
    public final Throwable getCause() {
        return this.cause;
    }

    public CoroutineDispatchException(Throwable th, CoroutineDispatcher taskDispatcher, Chainable chainable) {
        super("Coroutine dispatcher " + taskDispatcher + " threw an exception, context = " + chainable, th);
        this.cause = th;
    }
}
