/*
 * kotlin's createFailure under another R8 name, beside an outlined string concatenation: a thin
 * subclass of ResultUtils.
 */
package unnamed;

public final class ResultSupport extends ResultUtils {
    private ResultSupport() {
    }

    public static String concat(String first, String second) {
        return first.concat(second);
    }
}
