/*
 * Kotlin's string-template outlines under an R8 name.
 */
package unnamed;

public final class TextHelpers {
    private TextHelpers() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String prefixed(Object value, String prefix) {
        return prefix + value;
    }
}
