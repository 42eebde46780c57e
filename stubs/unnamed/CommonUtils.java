/*
 * kotlin's createFailure and a string-template outline under another R8 name: a thin subclass of
 * ResultUtils.
 */
package unnamed;

public final class CommonUtils extends ResultUtils {
    private CommonUtils() {
    }

    public static Object failureOf(Throwable exception) {
        return createFailure(exception);
    }

    public static String concat(String first, String second) {
        return first.concat(second);
    }
}
