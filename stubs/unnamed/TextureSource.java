/*
 * Stand-in for Flutter's TextureRegistry under an R8 name (the type of FlutterPluginBinding's texture
 * registry): a thin sub-interface of io.flutter.view.TextureRegistry.
 */
package unnamed;

public interface TextureSource extends io.flutter.view.TextureRegistry {
}
