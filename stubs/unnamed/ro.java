/*
 * kotlin's createFailure under its R8 name (A), beside an outlined hash step (a): a thin subclass of
 * ResultUtils.
 */
package unnamed;

import kotlin.ResultKt;

public final class ro extends ResultUtils {
    private ro() {
    }

    public static Object A(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** One step of a data class's hashCode over an int: (hash + value) * multiplier. */
    public static int a(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
