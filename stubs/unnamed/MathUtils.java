/*
 * Stand-in for kotlin.math.MathKt under its R8 name; each helper hands on to the real one.
 */
package unnamed;

import kotlin.math.MathKt;

public final class MathUtils {
    private MathUtils() {
    }

    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }
}
