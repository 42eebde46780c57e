/*
 * Stand-in for CameraX's FocusMeteringAction (CameraX isn't served): where to focus and meter.
 */
package unnamed;

public final class VectorValue {
}
