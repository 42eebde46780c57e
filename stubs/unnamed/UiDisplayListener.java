/*
 * Stand-in for Flutter's FlutterUiDisplayListener (the Flutter engine isn't served): told when the
 * engine starts and stops showing Flutter UI.
 */
package unnamed;

public interface UiDisplayListener {
    void onFlutterUiDisplayed();

    void onFlutterUiRemoved();
}
