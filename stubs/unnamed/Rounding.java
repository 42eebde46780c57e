/*
 * Stand-in for kotlin.math.MathKt.roundToInt under another R8 name; it hands on to the real one.
 */
package unnamed;

import kotlin.math.MathKt;

public final class Rounding {
    private Rounding() {
    }

    public static int round(float value) {
        return MathKt.roundToInt(value);
    }
}
