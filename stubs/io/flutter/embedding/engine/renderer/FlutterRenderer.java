/*
 * Stand-in for Flutter's FlutterRenderer (the engine is a host program and isn't served): the platform
 * side of the engine's rendering, reached through its FlutterJNI.
 */
package io.flutter.embedding.engine.renderer;

import io.flutter.embedding.engine.FlutterJNI;

public class FlutterRenderer {
    public final FlutterJNI flutterJNI;

    public FlutterRenderer(FlutterJNI flutterJNI) {
        this.flutterJNI = flutterJNI;
    }
}
