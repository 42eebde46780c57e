/*
 * Something held that is let go once it is no longer needed.
 */
package unnamed;

public interface Releasable {
    void release();
}
