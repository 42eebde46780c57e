/*
 * Stand-in for Flutter's FlutterJNI, the engine's native interface (the engine is a host program and
 * isn't served): it keeps the listeners told whether Flutter UI is on screen, and takes the image
 * headers the platform decoder reads for the engine.
 */
package io.flutter.embedding.engine;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.UiDisplayListener;

public class FlutterJNI {
    public final Set<UiDisplayListener> flutterUiDisplayListeners = new CopyOnWriteArraySet<>();

    public void removeIsDisplayingFlutterUiListener(UiDisplayListener listener) {
        flutterUiDisplayListeners.remove(listener);
    }

    /**
     * nativeImageHeaderCallback: tells the engine's image generator the size of the image being
     * decoded. The engine's native side is not here, so nothing waits for it.
     */
    public static void nativeImageHeaderCallback(long imageGeneratorPointer, int width, int height) {
    }
}
