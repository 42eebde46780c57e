/*
 * Stand-in for the null-safe Objects helpers CacheRetrievalError uses; each hands on to
 * java.util.Objects.
 */
package unnamed;

import java.util.Objects;

public final class NullSafe {
    private NullSafe() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object value) {
        return Objects.hashCode(value);
    }
}
