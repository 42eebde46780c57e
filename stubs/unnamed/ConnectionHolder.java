/*
 * Stands for Play services' per-client connection holder: its client, and the processing of its
 * queued calls (DispatchRunnable kind 11).
 */
package unnamed;

public abstract class ConnectionHolder {
    public ConnectionLogger client;

    public abstract void process();
}
