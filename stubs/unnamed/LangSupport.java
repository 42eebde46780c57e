/*
 * The outlined string concatenation under another R8 name: hands on to Logger.concat.
 */
package unnamed;

public final class LangSupport {
    private LangSupport() {
    }

    public static String concat(String first, String second) {
        return Logger.concat(first, second);
    }
}
