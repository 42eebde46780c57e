/*
 * Deferred calls (merged lambdas), one body per kind. 15: open the packaged runtime asset at
 * `path` as a seekable source (RuntimeInstaller, once per reader StreamOpener needs).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DeferredCall implements Function0<Object> {
    public final Object owner;
    public final Object arg;
    public final int kind;

    public DeferredCall(Object owner, Object arg, int kind) {
        this.owner = owner;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 15:
                try {
                    return new RandomAccessSource(((RuntimeInstaller) owner).context.getAssets().openFd((String) arg));
                } catch (java.io.IOException unreadable) {
                    throw sneakyThrow(unreadable);
                }
            default:
                throw new IllegalStateException("no deferred call of kind " + kind);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
