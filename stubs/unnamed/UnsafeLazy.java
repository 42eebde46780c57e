/*
 * Stand-in for kotlin's UnsafeLazyImpl (lazy(LazyThreadSafetyMode.NONE)) under its R8 name: the first
 * getValue runs the initializer, keeps its result and drops the initializer. LazyFactory fills the
 * two fields.
 */
package unnamed;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class UnsafeLazy implements Lazy, Serializable {
    public Function0 initializer;
    public Object value;

    @Override
    public Object getValue() {
        if (value == UninitializedValue.UNINITIALIZED) {
            value = initializer.invoke();
            initializer = null;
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
