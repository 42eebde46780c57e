/*
 * kotlin.ExceptionsKt.addSuppressed under an R8 name (a).
 */
package unnamed;

import kotlin.ExceptionsKt;

public final class xr3 {
    private xr3() {
    }

    public static void a(Throwable exception, Throwable suppressed) {
        ExceptionsKt.addSuppressed(exception, suppressed);
    }
}
