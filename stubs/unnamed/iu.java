/*
 * Outlined steps of a data class's hashCode under an R8 name: (hash + value's hash) * multiplier,
 * over a long (a) and over a non-null object (b). A thin subclass of ResultUtils.
 */
package unnamed;

public final class iu extends ResultUtils {
    private iu() {
    }

    public static int a(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int b(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
