/*
 * Facade for kotlin-stdlib's ExceptionsKt, as the files call it.
 */
package unnamed;

import kotlin.ExceptionsKt;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    /** ExceptionsKt.addSuppressed: records the second failure on the first. */
    public static void addSuppressed(Throwable failure, Throwable suppressed) {
        ExceptionsKt.addSuppressed(failure, suppressed);
    }
}
