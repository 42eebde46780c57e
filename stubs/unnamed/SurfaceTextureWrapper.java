/*
 * Stand-in for the Flutter engine's SurfaceTextureWrapper (the engine isn't served): the SurfaceTexture
 * behind a registered texture.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class SurfaceTextureWrapper {
    public final SurfaceTexture texture;

    public SurfaceTextureWrapper(SurfaceTexture texture) {
        this.texture = texture;
    }

    public SurfaceTexture surfaceTexture() {
        return texture;
    }
}
