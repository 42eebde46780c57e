/*
 * Wraps a ModelCallback so that the delegate's result is computed once and then cached; later
 * calls read the volatile instance field without locking, and UNSET marks a value not yet
 * computed.
 */
package unnamed;

public final class MemoizedProvider implements ModelCallback {
    public static final Object UNSET = new Object();
    public volatile Object instance;
    public volatile ModelCallback delegate;

    public static ModelCallback of(ModelCallback delegate) {
        // An existing MemoizedProvider is returned as is, so wrapping twice adds no second cache.
        if ((Object) delegate instanceof MemoizedProvider) {
            return (MemoizedProvider) (Object) delegate;
        }
        MemoizedProvider provider = new MemoizedProvider();
        provider.instance = UNSET;
        provider.delegate = delegate;
        return provider;
    }

    @Override
    public final Object get() {
        Object result = this.instance;
        if (result != UNSET) {
            return result;
        }
        synchronized (this) {
            result = this.instance;
            if (result == UNSET) {
                result = this.delegate.get();
                // The delegate may call back into get on the same thread, since the lock is
                // reentrant, and store a value first; a different value then throws, while the
                // same value is accepted.
                Object currentInstance = this.instance;

                if (currentInstance == UNSET || currentInstance == result) {
                    this.instance = result;
                    // Once a value is cached the delegate is never consulted again, so dropping it
                    // lets it be collected.
                    this.delegate = null;
                } else {
                    throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
                }
            }
        }
        return result;
    }
}
