/*
 * Stand-in for the Objects.equal helper KeyedRecord uses; hands on to java.util.Objects.
 */
package unnamed;

import java.util.Objects;

public final class EqualityUtil {
    private EqualityUtil() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
