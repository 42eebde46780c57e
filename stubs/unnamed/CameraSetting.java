/*
 * Stand-in for the camera setting a camera feature applies (the camera plugin isn't served).
 */
package unnamed;

public final class CameraSetting {
}
