/*
 * Stand-in for Flutter's FlutterRenderer (the engine is a host program and isn't served): the platform
 * side of the engine's rendering, reached through its FlutterJNI, and the engine's texture registry:
 * createSurfaceProducer(mode) creates a SurfaceProducer over a SurfaceTexture with a fresh texture id.
 */
package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.TextureRegistry;

import java.util.concurrent.atomic.AtomicLong;

import unnamed.SurfaceMode;
import unnamed.TextureSource;

public class FlutterRenderer implements TextureSource {
    public final FlutterJNI flutterJNI;
    private final AtomicLong nextId = new AtomicLong();

    public FlutterRenderer(FlutterJNI flutterJNI) {
        this.flutterJNI = flutterJNI;
    }

    public TextureRegistry.SurfaceProducer createSurfaceProducer(SurfaceMode mode) {
        return new Producer(nextId.getAndIncrement());
    }

    static final class Producer implements TextureRegistry.SurfaceProducer {
        private final long id;
        private final SurfaceTexture texture;
        private Surface surface;
        private int width;
        private int height;
        private Callback callback;

        Producer(long id) {
            this.id = id;
            this.texture = new SurfaceTexture((int) id);
        }

        @Override
        public long id() {
            return id;
        }

        @Override
        public long getId() {
            return id;
        }

        @Override
        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
            texture.setDefaultBufferSize(width, height);
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public Surface getSurface() {
            if (surface == null) {
                surface = new Surface(texture);
            }
            return surface;
        }

        @Override
        public void release() {
            if (surface != null) {
                surface.release();
                surface = null;
            }
            texture.release();
        }
    }
}
