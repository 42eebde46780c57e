/*
 * The program's start: the Flutter activity whose engine gets every plugin whose Java half is here.
 */
package io.github.taldafen.dsh_app;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import unnamed.DeviceInfoPlugin;
import unnamed.TextToSpeechPlugin;

public final class MainActivity extends FlutterActivity {
    /** Whether the UI is in front; DshService posts the install result notice only when it isn't. */
    public static volatile boolean inForeground;

    @Override
    protected void onResume() {
        super.onResume();
        inForeground = true;
    }

    @Override
    protected void onPause() {
        inForeground = false;
        super.onPause();
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        flutterEngine.getPlugins().add(new DeviceInfoPlugin());
        flutterEngine.getPlugins().add(new TextToSpeechPlugin());
    }
}
