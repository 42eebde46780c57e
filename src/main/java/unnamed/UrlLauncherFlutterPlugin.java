/*
 * Flutter plugin that serves the url_launcher pigeon API through a DialogTarget.
 * onAttachedToEngine creates the target from the application context and registers five
 * BasicMessageChannel handlers, one per operation. The activity lifecycle callbacks set and clear
 * the target's activity, and the config-change variants reuse them. If an activity callback
 * arrives before engine attachment, the missing target is logged with Log.wtf instead of throwing.
 */
package unnamed;

import android.util.Log;

public final class UrlLauncherFlutterPlugin implements EngineAttachable, ActivityAware {
    /**
     * Null until onAttachedToEngine runs.
     */
    public UrlLauncher urlLauncher;

    @Override
    public final void onAttachedToActivity(ActivityPluginBinding activityPluginBinding) {
        UrlLauncher dialogTarget = this.urlLauncher;
        if (dialogTarget != null) {
            // Assumes the binding is an ActivityPluginBinding; any other implementation throws
            // ClassCastException here.
            dialogTarget.activity = ((ActivityPluginBinding) activityPluginBinding).activity;
        } else {
            Log.wtf("UrlLauncherPlugin", "urlLauncher was never set.");
        }
    }

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // Built with the application context; the activity is attached later by
        // onAttachedToActivity.
        UrlLauncher dialogTarget = new UrlLauncher(flutterPluginBinding.applicationContext);
        this.urlLauncher = dialogTarget;

        UrlLauncherApiSetup api = UrlLauncherApiBridge.companion;
        BinaryMessenger messenger = flutterPluginBinding.binaryMessenger;

        // Both getClass() calls are null checks that throw NullPointerException on a missing API
        // setup or messenger.
        api.getClass();

        messenger.getClass();

        // The integer passed to UrlLauncherApiHandler picks the operation, from 0 for canLaunchUrl
        // to 4 for closeWebView, in the order of these channels.
        new BasicMessageChannel(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.canLaunchUrl".concat(""), (MessageCodec) UrlLauncherApiSetup.codec.getValue(), null).setMessageHandler(new UrlLauncherApiHandler(dialogTarget, 0));
        new BasicMessageChannel(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.launchUrl".concat(""), (MessageCodec) UrlLauncherApiSetup.codec.getValue(), null).setMessageHandler(new UrlLauncherApiHandler(dialogTarget, 1));
        new BasicMessageChannel(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.openUrlInApp".concat(""), (MessageCodec) UrlLauncherApiSetup.codec.getValue(), null).setMessageHandler(new UrlLauncherApiHandler(dialogTarget, 2));
        new BasicMessageChannel(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.supportsCustomTabs".concat(""), (MessageCodec) UrlLauncherApiSetup.codec.getValue(), null).setMessageHandler(new UrlLauncherApiHandler(dialogTarget, 3));
        new BasicMessageChannel(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.closeWebView".concat(""), (MessageCodec) UrlLauncherApiSetup.codec.getValue(), null).setMessageHandler(new UrlLauncherApiHandler(dialogTarget, 4));
    }

    @Override
    public final void onDetachedFromActivity() {
        UrlLauncher dialogTarget = this.urlLauncher;
        if (dialogTarget == null) {
            Log.wtf("UrlLauncherPlugin", "urlLauncher was never set.");
        } else {
            dialogTarget.activity = null;
        }
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        // A config change is treated as a full detach, so the target has no activity until the
        // reattach.
        onDetachedFromActivity();
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding activityPluginBinding) {
        onAttachedToActivity(activityPluginBinding);
    }
}
