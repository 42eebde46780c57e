/*
 * Stand-in for a CameraX camera control that holds its camera's quirk source (CameraX isn't served).
 */
package unnamed;

public final class ControllerHolder {
    public Object quirks;
}
