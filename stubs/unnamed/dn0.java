/*
 * kotlin.jvm.internal.Intrinsics under its R8 name with R8's member names; hands on to the real one.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class dn0 extends Checks {
    private dn0() {
    }

    /** areEqual. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** throwUninitializedPropertyAccessException. */
    public static void e(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
