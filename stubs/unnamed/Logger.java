/*
 * The R8 outlines of string building that many library and app files share: each appends its
 * parts in order and returns the text.
 */
package unnamed;

public final class Logger {
    private Logger() {
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** One step of a data class's hashCode: (hash + value) * multiplier. */
    public static int mixHash(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
