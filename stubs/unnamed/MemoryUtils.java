/*
 * Stand-in for protobuf-lite's UnsafeUtil byte helpers, for accessors whose Unsafe reads and writes
 * only whole ints: a byte is read or written inside the int that holds it. isSupported is true on
 * a big-endian machine; the Fast helpers place the byte for that order, the Slow ones for
 * little-endian.
 */
package unnamed;

import java.lang.reflect.Field;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

public final class MemoryUtils {
    private static final Unsafe UNSAFE = loadUnsafe();
    public static final boolean isSupported = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;

    private MemoryUtils() {
    }

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public static void putByteFast(Object target, long offset, byte value) {
        int word = UNSAFE.getInt(target, offset & ~3L);
        int shift = ((~(int) offset) & 3) << 3;
        UNSAFE.putInt(target, offset & ~3L, (word & ~(0xFF << shift)) | ((0xFF & value) << shift));
    }

    public static void putByteSlow(Object target, long offset, byte value) {
        int word = UNSAFE.getInt(target, offset & ~3L);
        int shift = (((int) offset) & 3) << 3;
        UNSAFE.putInt(target, offset & ~3L, (word & ~(0xFF << shift)) | ((0xFF & value) << shift));
    }

    public static boolean getBooleanFast(long offset, Object target) {
        return (byte) (UNSAFE.getInt(target, offset & ~3L) >>> (int) (((~offset) & 3) << 3)) != 0;
    }

    public static boolean getBooleanSlow(long offset, Object target) {
        return (byte) (UNSAFE.getInt(target, offset & ~3L) >>> (int) ((offset & 3) << 3)) != 0;
    }
}
