/*
 * kotlin's closeFinally (AutoCloseable.use) under R8 names; each hands on to the real one: closes the
 * resource and, when a failure is on its way out, adds a failure of close to it as suppressed.
 * CloseHelper, CloseUtils and CloseableUtils are the same helper under other names: thin
 * subclasses.
 */
package unnamed;

import kotlin.jdk7.AutoCloseableKt;

public class Closeables {
    protected Closeables() {
    }

    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        AutoCloseableKt.closeFinally(resource, cause);
    }

    public static void closeSuppressed(AutoCloseable resource, Throwable cause) {
        AutoCloseableKt.closeFinally(resource, cause);
    }

    public static void closeWithSuppressed(AutoCloseable resource, Throwable cause) {
        AutoCloseableKt.closeFinally(resource, cause);
    }

    public static void closeSuppressing(AutoCloseable resource, Throwable cause) {
        AutoCloseableKt.closeFinally(resource, cause);
    }
}
