/*
 * Stand-in for the kotlin require() failure under its R8 name: an IllegalArgumentException whose
 * message is built from three parts.
 */
package unnamed;

public final class ArgumentErrors {
    public static void raise(String prefix, Object value, String suffix) {
        throw new IllegalArgumentException(prefix + value + suffix);
    }
}
