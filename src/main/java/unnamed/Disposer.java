/*
 * Releases the given target by calling release with a null argument.
 */
package unnamed;

public abstract class Disposer {
    public static void dispose(ReleaseTarget target) {
        target.release(null);
    }
}
