/*
 * kotlin's closeFinally under its R8 name (a): a thin subclass of Closeables.
 */
package unnamed;

import kotlin.jdk7.AutoCloseableKt;

public final class qd3 extends Closeables {
    private qd3() {
    }

    public static void a(AutoCloseable resource, Throwable cause) {
        AutoCloseableKt.closeFinally(resource, cause);
    }
}
