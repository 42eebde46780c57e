/*
 * Told how far the reading of one packaged asset has got, in stored (compressed) bytes from its
 * start.
 */
package unnamed;

public interface ProgressReporter {
    void report(long position);
}
