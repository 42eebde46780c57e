/*
 * Stands for a library resource that can be reset (DispatchRunnable's default kind).
 */
package unnamed;

public interface Resettable {
    void reset();
}
