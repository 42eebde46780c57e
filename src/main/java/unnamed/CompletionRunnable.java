/*
 * Answers a method call with true once its work is done, from the thread it is posted to.
 */
package unnamed;

public final class CompletionRunnable implements Runnable {
    public final MethodResult result;
    public final int kind;

    public CompletionRunnable(MethodResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        result.success(Boolean.TRUE);
    }
}
