/*
 * Install progress from RuntimeInstaller: bytes of the packaged assets done so far, of the total.
 */
package unnamed;

public interface ProgressCallback {
    void invoke(long done, long total);
}
