/*
 * A resource released by dispose().
 */
package unnamed;

public interface Disposable {
    void dispose();
}
