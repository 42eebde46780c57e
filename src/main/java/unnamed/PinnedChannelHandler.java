/*
 * The plugin that pins picture shortcuts, on channel "dsh/picture_shortcut" (the first commit names
 * neither the channel nor its method): "pin" {label, bytes (an image)} asks the launcher off the main
 * thread (DispatchRunnable2 kind 11) and answers {supported, requested}; when the launcher's callback
 * broadcast PICTURE_SHORTCUT_PINNED arrives (CommandReceiver kind 5, registered here), Dart is told
 * "pinned" (SwitchRunnable kind 11).
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

public final class PinnedChannelHandler implements EngineAttachable, MethodCallHandler {
    public Context context;
    public MethodChannel methods;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.applicationContext;
        methods = new MethodChannel(binding.binaryMessenger, "dsh/picture_shortcut");
        methods.setMethodCallHandler(this);
        PermissionCompat.registerReceiverCompat(context, new CommandReceiver(5, this),
                new IntentFilter("io.github.taldafen.dsh_app.action.PICTURE_SHORTCUT_PINNED"), null);
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        if ("pin".equals(call.method)) {
            ShortcutPlugin.executor.execute(new DispatchRunnable2(this, call.argument("label"), call.argument("bytes"), result, 11));
        } else {
            result.notImplemented();
        }
    }
}
