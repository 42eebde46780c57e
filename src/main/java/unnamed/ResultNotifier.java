/*
 * Answers a method call with a value, from the thread it is posted to.
 */
package unnamed;

public final class ResultNotifier implements Runnable {
    public final MethodResult result;
    public final Object value;
    public final int kind;

    public ResultNotifier(MethodResult result, Object value, int kind) {
        this.result = result;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        result.success(value);
    }
}
