/*
 * kotlin's createFailure under another R8 name: a thin subclass of ResultUtils.
 */
package unnamed;

public final class KtUtils extends ResultUtils {
    private KtUtils() {
    }
}
