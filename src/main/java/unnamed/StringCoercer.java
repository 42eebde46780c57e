/*
 * Kotlin's `as? String`.
 */
package unnamed;

/**
 * Gives a value as a String, or null for anything else.
 */
public final class StringCoercer {
    private StringCoercer() {
    }

    public static String toStringOrNull(Object value) {
        return value instanceof String ? (String) value : null;
    }
}
