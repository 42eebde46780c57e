/*
 * Exposes the SurfaceTexture of a TextureHandle's entry as a SurfaceProvider and builds an
 * android.view.Surface on it only when one is asked for. The constructor takes the texture from
 * the handle and installs a TextureListener on that handle. setSize records the size and passes it
 * to the texture as its default buffer size. getSurface rebuilds the Surface when surfaceDirty is
 * set. release drops both the texture and the Surface, so every later getSurface call returns
 * null.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class CameraPreviewSurface implements SurfaceProvider {
    public SurfaceTexture texture;
    public Surface surface;
    public int width;
    public int height;
    public boolean surfaceDirty;
    public final TextureHandle owner;

    public CameraPreviewSurface(TextureHandle surfaceEntry) {
        // The listener is given this instance and is stored on the owning handle at the end of the
        // constructor.
        TextureListener listener = new TextureListener(this);
        this.width = 0;
        this.height = 0;
        this.surfaceDirty = false;
        this.owner = surfaceEntry;
        android.graphics.SurfaceTexture surfaceTexture = surfaceEntry.entry.surfaceTexture();
        this.texture = surfaceTexture;
        surfaceEntry.listener = listener;
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        android.graphics.SurfaceTexture surfaceTexture = this.texture;
        // Before a texture exists or after release, only the recorded width and height change.
        if (surfaceTexture != null) {
            surfaceTexture.setDefaultBufferSize(width, height);
        }
    }

    @Override
    public long getId() {
        return owner.id;
    }

    @Override
    public void release() {
        // Clearing the texture first means getSurface can neither rebuild a Surface nor return one
        // after release.
        this.texture = null;
        android.view.Surface surface = this.surface;
        if (surface != null) {
            surface.release();
            this.surface = null;
        }
    }

    @Override
    public android.view.Surface getSurface() {
        // A new Surface is made only while a texture exists, either when none exists yet or when
        // surfaceDirty marks the old one stale; the old one is released first so two Surfaces
        // never share the texture.
        if ((surface == null || surfaceDirty) && this.texture != null) {
            if (surface != null) {
                surface.release();
                this.surface = null;
            }
            android.view.Surface newSurface = new android.view.Surface(this.texture);
            this.surface = newSurface;
            this.surfaceDirty = false;
        }
        android.graphics.SurfaceTexture surfaceTexture = this.texture;
        if (surfaceTexture != null) {
            // A texture that reports itself released yields null even if a Surface object is still
            // held.
            boolean released = surfaceTexture.isReleased();
            if (!released) {
                return surface;
            }
        }
        return null;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
