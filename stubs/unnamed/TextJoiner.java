/*
 * The R8 outline of a three-part string concatenation, as the files call it.
 */
package unnamed;

public final class TextJoiner {
    private TextJoiner() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
