/*
 * The program's start: the Flutter activity whose engine gets every plugin whose Java half is here.
 */
package io.github.taldafen.dsh_app;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import unnamed.DeviceInfoPlugin;

public final class MainActivity extends FlutterActivity {
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        flutterEngine.getPlugins().add(new DeviceInfoPlugin());
    }
}
