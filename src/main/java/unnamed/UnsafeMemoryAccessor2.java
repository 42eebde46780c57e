/*
 * Field accessor over sun.misc.Unsafe: floating-point values are stored as their raw int or long
 * bits, while byte and boolean writes and boolean reads go through MemoryUtils, which picks a fast
 * or slow routine by its isSupported flag.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends MemoryAccessBase {
    @Override // unnamed.MemoryAccessBase
    public final double getDouble(long j, Object obj) {
        // Getters take the offset first and the object second, whereas putByte, putFloat and
        // putDouble take the object first; putBoolean takes the offset first.
        return Double.longBitsToDouble(this.unsafe.getLong(obj, j));
    }

    @Override // unnamed.MemoryAccessBase
    public final float getFloat(long j, Object obj) {
        return Float.intBitsToFloat(this.unsafe.getInt(obj, j));
    }

    @Override // unnamed.MemoryAccessBase
    public final void putBoolean(long j, Object obj, boolean z) {
        if (MemoryUtils.isSupported) {
            // A boolean is written as byte 1 for true and 0 for false.
            MemoryUtils.putByteFast(obj, j, z ? (byte) 1 : (byte) 0);
        } else {
            MemoryUtils.putByteSlow(obj, j, z ? (byte) 1 : (byte) 0);
        }
    }

    @Override // unnamed.MemoryAccessBase
    public final void putByte(Object obj, long j, byte b) {
        if (MemoryUtils.isSupported) {
            MemoryUtils.putByteFast(obj, j, b);
        } else {
            MemoryUtils.putByteSlow(obj, j, b);
        }
    }

    @Override // unnamed.MemoryAccessBase
    public final void putDouble(Object obj, long j, double d) {
        this.unsafe.putLong(obj, j, Double.doubleToLongBits(d));
    }

    @Override // unnamed.MemoryAccessBase
    public final void putFloat(Object obj, long j, float f) {
        this.unsafe.putInt(obj, j, Float.floatToIntBits(f));
    }

    @Override // unnamed.MemoryAccessBase
    public final boolean getBoolean(long j, Object obj) {
        return MemoryUtils.isSupported ? MemoryUtils.getBooleanFast(j, obj) : MemoryUtils.getBooleanSlow(j, obj);
    }

    public UnsafeMemoryAccessor2(Unsafe unsafe) {
        super(unsafe);
    }
}
