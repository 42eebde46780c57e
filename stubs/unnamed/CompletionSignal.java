/*
 * Stand-in for the one-shot signal camera2-pipe completes when a session settles (CameraX isn't
 * served).
 */
package unnamed;

public interface CompletionSignal {
    void signal();
}
