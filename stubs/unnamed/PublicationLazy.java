/*
 * Stand-in for kotlin's SafePublicationLazyImpl (lazy(LazyThreadSafetyMode.PUBLICATION)) under its R8
 * name: racing threads may each run the initializer, the first value stored wins and every caller gets
 * it. LazyFactory fills the two fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class PublicationLazy implements Lazy, Serializable {
    private static final AtomicReferenceFieldUpdater VALUE =
            AtomicReferenceFieldUpdater.newUpdater(PublicationLazy.class, Object.class, "value");

    public volatile Function0 initializer;
    public volatile Object value;

    @Override
    public Object getValue() {
        Object current = value;
        if (current != UninitializedValue.UNINITIALIZED) {
            return current;
        }
        Function0 init = initializer;
        if (init != null) {
            Object computed = init.invoke();
            if (VALUE.compareAndSet(this, UninitializedValue.UNINITIALIZED, computed)) {
                initializer = null;
                return computed;
            }
        }
        return value;
    }

    @Override
    public boolean isInitialized() {
        return value != UninitializedValue.UNINITIALIZED;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
