/*
 * Stand-in for CameraX's Config as a readable option set (CameraX isn't served).
 */
package unnamed;

public interface OptionSet {
}
