/*
 * Stand-in for the frame a FrameTransformer transforms (the camera library isn't served).
 */
package unnamed;

public final class Frame {
}
