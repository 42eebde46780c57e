/*
 * Stand-in for kotlin's SynchronizedLazyImpl (lazy { ... }) under its R8 name: the first getValue runs
 * the initializer under the holder's lock, keeps the result and drops the initializer.
 */
package unnamed;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class ContextHolder implements Lazy, Serializable {
    private Function0 initializer;
    private volatile Object value = UninitializedValue.UNINITIALIZED;

    public ContextHolder(Function0 initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object getValue() {
        Object current = value;
        if (current != UninitializedValue.UNINITIALIZED) {
            return current;
        }
        synchronized (this) {
            if (value == UninitializedValue.UNINITIALIZED) {
                value = initializer.invoke();
                initializer = null;
            }
            return value;
        }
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
