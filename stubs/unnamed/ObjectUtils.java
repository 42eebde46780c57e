/*
 * Stand-in for the equals/hashCode helpers of the camera libraries (not served).
 */
package unnamed;

import java.util.Objects;

public abstract class ObjectUtils {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object o) {
        return Objects.hashCode(o);
    }
}
