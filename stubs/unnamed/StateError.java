/*
 * Stand-in for CameraX's observable error state (CameraX isn't served): a failure stored in place of a
 * value.
 */
package unnamed;

public final class StateError {
    public final Throwable error;

    public StateError(Throwable error) {
        this.error = error;
    }
}
