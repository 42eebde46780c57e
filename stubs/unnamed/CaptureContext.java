/*
 * Stand-in for camera2-pipe's FrameInfo (CameraX isn't served): what a completed capture produced.
 */
package unnamed;

public interface CaptureContext {
}
