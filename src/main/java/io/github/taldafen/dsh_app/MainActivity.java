/*
 * The program's start: the Flutter activity whose engine gets every plugin whose Java half is here.
 */
package io.github.taldafen.dsh_app;

import android.os.Bundle;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import unnamed.ConnectivityPlugin;
import unnamed.DeviceInfoPlugin;
import unnamed.MediaSavePlugin;
import unnamed.NotificationPlugin;
import unnamed.PdfPlugin;
import unnamed.PhoneChannelHandler;
import unnamed.SharePlugin;
import unnamed.TextToSpeechPlugin;
import unnamed.VoiceRecognitionPlugin;

public final class MainActivity extends FlutterActivity {
    /** Whether the UI is in front; DshService posts the install result notice only when it isn't. */
    public static volatile boolean inForeground;
    /** The launcher icon the app was started under, when a launcher icon was chosen. */
    public static volatile String launchIcon;
    /** The id of the view the Flutter UI fills (the stand-in engine draws into the window content). */
    public static final int contentViewId = android.R.id.content;
    public static final String tag = "MainActivity";
    /** The activity last created, for the probes that act on it (CommandReceiver kind 1). */
    public static volatile Reference<MainActivity> instanceRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instanceRef = new WeakReference<>(this);
        super.onCreate(savedInstanceState);
        // Once a process, the installed local engine may start on its own (CallbackTask 8 decides; FlagHolder keeps the outcome).
        if (!unnamed.FlagHolder.initialized) {
            unnamed.FlagHolder.initialized = true;
            android.content.Context app = getApplicationContext();
            new Thread(() -> new unnamed.CallbackTask(app, unnamed.DeviceProfileReader.INSTANCE.readProfile(app), 8).run(), "dsh-auto-start").start();
        }
    }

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
        flutterEngine.getPlugins().add(new ConnectivityPlugin());
        flutterEngine.getPlugins().add(new MediaSavePlugin());
        flutterEngine.getPlugins().add(new SharePlugin());
        flutterEngine.getPlugins().add(new PdfPlugin());
        flutterEngine.getPlugins().add(new SharedPreferencesPlugin());
        flutterEngine.getPlugins().add(new PhoneChannelHandler());
        flutterEngine.getPlugins().add(new NotificationPlugin());
        flutterEngine.getPlugins().add(new VoiceRecognitionPlugin());
        flutterEngine.getPlugins().add(new unnamed.VideoPlayerPlugin());
        flutterEngine.getPlugins().add(new unnamed.FileSelectorPlugin());
        flutterEngine.getPlugins().add(new unnamed.ShortcutPlugin());
        flutterEngine.getPlugins().add(new unnamed.DeepLinkPlugin());
        flutterEngine.getPlugins().add(new unnamed.ThermalStatusPlugin());
        flutterEngine.getPlugins().add(new unnamed.UrlLauncherFlutterPlugin());
        flutterEngine.getPlugins().add(new unnamed.RuntimePlugin());
        flutterEngine.getPlugins().add(new unnamed.PinnedChannelHandler());
        flutterEngine.getPlugins().add(new io.github.taldafen.dsh_app.pet.PetPlugin());
        flutterEngine.getPlugins().add(new io.github.taldafen.dsh_app.update.privileged.SelfUpdatePlugin());
    }
}
