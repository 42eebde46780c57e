/*
 * kotlin's closeFinally under another R8 name: a thin subclass of Closeables.
 */
package unnamed;

public final class CloseHelper extends Closeables {
    private CloseHelper() {
    }
}
