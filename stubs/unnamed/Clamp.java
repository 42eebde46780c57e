/*
 * Stand-in for kotlin.ranges.RangesKt.coerceIn under an R8 name; each helper hands on to the real one.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class Clamp {
    private Clamp() {
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static float clamp(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int clampInt(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static float clampFloat(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static long clampLong(long value, long min, long max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int coerceIn(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** start until end (end excluded), as the IntRange its callers keep. */
    public static IntRange until(int start, int end) {
        return new IntRange(start, end - 1, 1);
    }

    public static double clamp(double value, double min, double max) {
        return clampDouble(value, min, max);
    }

    public static double clampDouble(double value, double min, double max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** RangesKt.until under another name: start until end (end excluded). */
    public static IntRange range(int start, int end) {
        return until(start, end);
    }
}
