/*
 * Stand-in for the Flutter engine's FlutterRenderer.SurfaceTextureRegistryEntry (the engine isn't
 * served): a registered texture's id, its SurfaceTexture and the listener of the surface using it.
 */
package unnamed;

public final class TextureHandle {
    public final long id;
    public final SurfaceTextureWrapper entry;
    public TextureListener listener;

    public TextureHandle(long id, SurfaceTextureWrapper entry) {
        this.id = id;
        this.entry = entry;
    }
}
