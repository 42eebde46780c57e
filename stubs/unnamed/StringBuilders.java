/*
 * Stand-in for the R8 outline that starts a java.lang.StringBuilder from a string.
 */
package unnamed;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String value) {
        return new StringBuilder(value);
    }

    // Appends the last two parts and returns the whole text.
    public static String finish(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
