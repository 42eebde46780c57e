/*
 * Stand-in for Flutter's TextureRegistry.SurfaceProducer.Callback under an R8 name: a thin sub-interface.
 */
package unnamed;

import io.flutter.view.TextureRegistry;

public interface SurfaceCallback extends TextureRegistry.SurfaceProducer.Callback {
}
