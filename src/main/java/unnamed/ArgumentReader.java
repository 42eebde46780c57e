/*
 * Reads JSON-RPC arguments.
 */
package unnamed;

public final class ArgumentReader {
    private ArgumentReader() {
    }

    /** The value when it is a String, else null. */
    public static String asString(Object value) {
        return value instanceof String ? (String) value : null;
    }
}
