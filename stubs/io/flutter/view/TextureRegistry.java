/*
 * Stand-in for Flutter's io.flutter.view.TextureRegistry (the Flutter engine isn't served): the engine's
 * registry of textures, and the SurfaceProducer a plugin draws into and the engine shows as a texture.
 */
package io.flutter.view;

public interface TextureRegistry {

    interface SurfaceProducer extends unnamed.SurfaceProvider {
        long id();

        void setCallback(Callback callback);

        /** Told when the producer's surface becomes available and when it is about to go away. */
        interface Callback {
            void onSurfaceAvailable();

            void onSurfaceCleanup();
        }
    }
}
