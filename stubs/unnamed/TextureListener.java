/*
 * Stand-in for the Flutter engine's listener that ties a registered texture to the surface drawing into
 * it (the engine isn't served).
 */
package unnamed;

public final class TextureListener {
    public final CameraPreviewSurface surface;

    public TextureListener(CameraPreviewSurface surface) {
        this.surface = surface;
    }
}
