/*
 * Stand-in for Flutter's FlutterPlugin under its own name: the same thing as unnamed.EngineAttachable,
 * with the detach call that the engine makes when it is destroyed.
 */
package io.flutter.embedding.engine.plugins;

import unnamed.EngineAttachable;
import unnamed.FlutterPluginBinding;

public interface FlutterPlugin extends EngineAttachable {
    void onDetachedFromEngine(FlutterPluginBinding binding);
}
