/*
 * Stand-in for CameraX's CameraControl.OperationCanceledException (CameraX isn't served): the failure a
 * pending camera control operation ends with when a newer one replaces it.
 */
package unnamed;

public final class TextPayload extends Exception {
    public TextPayload(String message) {
        super(message);
    }
}
