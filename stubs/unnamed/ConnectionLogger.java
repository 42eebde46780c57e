/*
 * Stands for a Play services API client as DispatchRunnable kind 12 calls it.
 */
package unnamed;

public interface ConnectionLogger {
    void disconnect(String reason);
}
