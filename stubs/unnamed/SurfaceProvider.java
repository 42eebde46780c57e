/*
 * Stand-in for Flutter's TextureRegistry.SurfaceProducer (the Flutter engine isn't served): a surface the
 * platform draws into and the engine shows as a texture.
 */
package unnamed;

import android.view.Surface;

public interface SurfaceProvider {
    void setSize(int width, int height);

    long getId();

    void release();

    Surface getSurface();

    int getWidth();

    int getHeight();
}
