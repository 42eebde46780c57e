/*
 * R8 outlines of string building in kotlin code: a builder opened with three parts, three parts
 * joined, and a number between two parts.
 */
package unnamed;

public final class Strings {
    private Strings() {
    }

    public static StringBuilder builder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String around(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
