/*
 * The launcher-icon side of the app: its context and the main-thread handler its method replies are
 * posted to, the icon probe's calls, and the app's foreground state that decides when a chosen icon
 * is applied (an icon switch restarts the launcher entry, so it waits until the app is in the back).
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import io.github.taldafen.dsh_app.MainActivity;

import java.util.HashSet;
import java.util.Set;

public final class LauncherIconManager {
    /** Whether a manager has been given its context, so the lifecycle work may run. */
    public static volatile boolean initialized;

    public Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The app's started activities; the app is in front while there is one. */
    public final Set listeners = new HashSet();
    public boolean foreground;
    /** Set once an activity of the app has started. */
    public boolean appResumed;
    /** The task of the resumed MainActivity, null while none is resumed. */
    public Integer selectedIconId;
    /** Run once the app has left the front: the chosen icon's launcher entry is applied then. */
    public final Runnable stateCallback = this::applyChosenIcon;

    /**
     * The icon probe's calls: "set" chooses the icon named by the "" argument (applied once the
     * app is in the background), "state" answers {current, mask}.
     */
    public final void onMethodCall(MethodCall call, MethodResult result) {
        Context context = this.context;
        if (context == null) {
            result.error("failed", "no context", null);
            return;
        }
        initialized = true;
        String chosen = context.getSharedPreferences("launcher_icon", 0).getString("chosen", null);
        switch (call.method) {
            case "set": {
                String icon = call.argument("");
                if (icon == null || !LauncherIcons.icons.contains(icon)) {
                    result.error("unknown_icon", icon, null);
                    return;
                }
                context.getSharedPreferences("launcher_icon", 0).edit().putString("chosen", icon).apply();
                if (!this.foreground) {
                    this.mainHandler.post(this.stateCallback);
                }
                result.success(null);
                return;
            }
            case "state":
                result.success(MapFactory.of(new EventEntry("current", LauncherIcons.resolveCurrent(null, chosen)),
                        new EventEntry("mask", LauncherIcons.availableMasks())));
                return;
            default:
                result.notImplemented();
        }
    }

    /** Makes the chosen icon the one the running app reports (MainActivity.launchIcon). */
    public final void publish() {
        Context context = this.context;
        if (context != null) {
            MainActivity.launchIcon = LauncherIcons.resolveCurrent(null, context.getSharedPreferences("launcher_icon", 0).getString("chosen", null));
        }
    }

    /** Re-applies the chosen icon's launcher entry when the system shows it turned off. */
    public final void triggerNavbarCheck() {
        Context context = this.context;
        if (context != null && context.getPackageManager().getComponentEnabledSetting(LauncherIcons.componentFor(context))
                == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            this.mainHandler.post(this.stateCallback);
        }
    }

    private void applyChosenIcon() {
        Context context = this.context;
        if (context == null || this.foreground) {
            return;
        }
        ComponentName component = LauncherIcons.componentFor(context);
        context.getPackageManager().setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
