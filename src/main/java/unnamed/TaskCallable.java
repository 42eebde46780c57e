/*
 * Callable that either runs its payload or converts a value taken from it, chosen by the int kind
 * fixed at construction.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    @Override
    public final Object call() {
        int kind = this.kind;
        Object payload = this.payload;
        // Kind 0 runs the payload as a Runnable and returns null. Kinds 1 and 2 read it as a
        // ValueCall or ValueRequest, and any other kind as a ValueJob. Each of these returns
        // Results.converter's conversion of its value. A payload of the wrong type for its kind
        // fails with ClassCastException.
        switch (kind) {
            case 0:
                ((Runnable) payload).run();
                return null;
            case 1:
                {
                    ValueCall call = (ValueCall) payload;
                    return Results.converter.convert(call.value);
                }
            case 2:
                {
                    ValueRequest request = (ValueRequest) payload;
                    return Results.converter.convert(request.value);
                }
            case 4:
                // A kotlin Function0 run on an executor through a FutureTask (PhoneChannelHandler).
                return ((kotlin.jvm.functions.Function0) payload).invoke();
            default:
                {
                    ValueJob job = (ValueJob) payload;
                    return Results.converter.convert(job.value);
                }
        }
    }

    public final int kind;
    public final Object payload;

    public TaskCallable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
