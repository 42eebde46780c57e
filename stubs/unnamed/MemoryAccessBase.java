/*
 * Stand-in for protobuf-lite's UnsafeUtil.MemoryAccessor: reads and writes fields of an object
 * at raw offsets through sun.misc.Unsafe.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class MemoryAccessBase {
    protected final Unsafe unsafe;

    public MemoryAccessBase(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract double getDouble(long offset, Object target);

    public abstract float getFloat(long offset, Object target);

    public abstract void putBoolean(long offset, Object target, boolean value);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract boolean getBoolean(long offset, Object target);
}
