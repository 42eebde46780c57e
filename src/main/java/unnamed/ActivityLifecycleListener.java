/*
 * Routes activity lifecycle callbacks to one owner, chosen by kind: 0 drives a
 * LauncherIconManager, 1 a VideoPlayerPlugin, 2 a SessionTracker, and any other kind a
 * PhoneChannelHandler, each cast from target. Each callback switches on kind and touches only that
 * owner's fields, so target must hold the matching type or the cast throws. Kinds outside 0 to 2
 * react only to pause and resume. The created and save-state callbacks do nothing for every kind.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.github.taldafen.dsh_app.MainActivity;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Fixed at construction; it selects which branch of each callback runs and how target is cast.
     */
    public final int kind;
    public final Object target; // LauncherIconManager, VideoPlayerPlugin, SessionTracker or PhoneChannelHandler, by kind

    public ActivityLifecycleListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final void onActivityCreated(Activity activity, Bundle b) {}

    @Override public final void onActivityStarted(Activity a) {
        switch (kind) {
            case 0:
                // Each started activity joins listeners, and any stateCallback posted by an
                // earlier stop is withdrawn, so stopping one activity and then starting another
                // never lets it run.
                LauncherIconManager m = (LauncherIconManager) target;
                m.listeners.add(a);
                m.foreground = true;
                m.appResumed = true;
                m.mainHandler.removeCallbacks(m.stateCallback);
                break;
            case 1:
                break;
            case 2:
                SessionTracker t = (SessionTracker) target;
                // Only the tracked foreground activity counts; starting any other activity leaves
                // inBackground unchanged.
                if (a == t.foregroundActivity) t.inBackground = false;
                break;
        }
    }

    @Override public final void onActivityStopped(Activity a) {
        switch (kind) {
            case 0:
                LauncherIconManager m = (LauncherIconManager) target;
                m.listeners.remove(a);
                // foreground stays true while any started activity remains in listeners.
                // stateCallback is posted only when the last one stops, not during a configuration
                // change where the activity is recreated, and only once
                // LauncherIconManager.initialized is set.
                m.foreground = !m.listeners.isEmpty();
                if (!m.foreground && !a.isChangingConfigurations() && LauncherIconManager.initialized) {
                    m.mainHandler.post(m.stateCallback);
                }
                break;
            case 1:
                break;
            case 2:
                SessionTracker t = (SessionTracker) target;
                // Only the tracked activity marks the session as backgrounded and enters the
                // background state.
                if (a == t.foregroundActivity) { t.inBackground = true; t.enterState("background"); }
                break;
        }
    }

    @Override public final void onActivityPaused(Activity a) {
        switch (kind) {
            case 0:
                Integer selected = ((LauncherIconManager) target).selectedIconId;
                // Clears the selection only when it matches this activity's task id; the null
                // check comes first because the Integer is unboxed for the comparison.
                if (selected != null && selected == a.getTaskId()) ((LauncherIconManager) target).selectedIconId = null;
                break;
            case 1:
                VideoPlayerPlugin p = (VideoPlayerPlugin) target;
                // Only the plugin's own activity pauses the players; pausing other activities
                // leaves playback running.
                if (a == p.activity) { p.inForeground = false; VideoPlayerPlugin.pauseAllPlayers(p); }
                break;
            case 2:
                break;
            default:
                PhoneChannelHandler h = (PhoneChannelHandler) target;
                Object binding = h.binding;
                // A null binding yields null, which never equals the activity, so nothing is
                // removed before a binding exists.
                if ((binding != null ? ((ActivityPluginBinding) binding).activity : null) == a) h.control.backgroundPreview.removeConsumer(h.consumerKey);
                break;
        }
    }

    @Override public final void onActivityResumed(Activity a) {
        switch (kind) {
            case 0:
                LauncherIconManager m = (LauncherIconManager) target;
                // Any activity other than MainActivity clears the selection to null.
                m.selectedIconId = (a instanceof MainActivity) ? ((MainActivity) a).getTaskId() : null;
                // publish and triggerNavbarCheck run together as one task on
                // ShortcutPlugin.executor, in that order.
                if (LauncherIconManager.initialized) ShortcutPlugin.executor.execute(() -> { m.publish(); m.triggerNavbarCheck(); });
                break;
            case 1:
                VideoPlayerPlugin p = (VideoPlayerPlugin) target;
                if (a == p.activity) p.inForeground = true;
                break;
            case 2:
                break;
            default:
                PhoneChannelHandler h = (PhoneChannelHandler) target;
                Object binding = h.binding;
                // Uses the same binding match as onActivityPaused, so resuming the bound activity
                // calls notifyPreviewConsumer, paired with the consumer removal on pause.
                if ((binding != null ? ((ActivityPluginBinding) binding).activity : null) == a) h.notifyPreviewConsumer();
                break;
        }
    }

    @Override public final void onActivitySaveInstanceState(Activity a, Bundle b) {}
    @Override public final void onActivityDestroyed(Activity a) {
        switch (kind) {
            case 0:
                LauncherIconManager m = (LauncherIconManager) target;
                m.listeners.remove(a);
                // Repeats the stop bookkeeping, so a destroyed activity also leaves listeners and
                // can post stateCallback.
                m.foreground = !m.listeners.isEmpty();
                if (!m.foreground && !a.isChangingConfigurations() && LauncherIconManager.initialized) {
                    m.mainHandler.post(m.stateCallback);
                }
                break;
            case 1:
                VideoPlayerPlugin p = (VideoPlayerPlugin) target;
                // Destroying the plugin's activity disposes every player instead of only pausing
                // them.
                if (a == p.activity) p.disposeAllPlayers();
                break;
        }
    }
}
