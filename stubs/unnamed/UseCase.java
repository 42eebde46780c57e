/*
 * Stand-in for CameraX's UseCase (CameraX isn't served): one use of a camera (preview, capture,
 * analysis).
 */
package unnamed;

public class UseCase {
}
