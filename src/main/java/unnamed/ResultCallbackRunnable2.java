/*
 * Answers a method call with the failure its work ended in, from the thread it is posted to.
 */
package unnamed;

public final class ResultCallbackRunnable2 implements Runnable {
    public final MethodResult result;
    public final Throwable failure;
    public final int kind;

    public ResultCallbackRunnable2(MethodResult result, Throwable failure, int kind) {
        this.result = result;
        this.failure = failure;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ErrorHandler2.replyError(result, failure);
    }
}
