/*
 * Stand-in for Flutter's FlutterPlugin.FlutterPluginBinding: what a plugin gets when the engine attaches it.
 * Callers read its fields.
 */
package unnamed;

import android.content.Context;

public class FlutterPluginBinding {
    public final Context applicationContext;
    public final BinaryMessenger binaryMessenger;
    public final TextureSource textureRegistry = new io.flutter.embedding.engine.renderer.FlutterRenderer(new io.flutter.embedding.engine.FlutterJNI());

    public FlutterPluginBinding(Context applicationContext, BinaryMessenger binaryMessenger) {
        this.applicationContext = applicationContext;
        this.binaryMessenger = binaryMessenger;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }
}
