/*
 * Ties activity lifecycle callbacks to one activity. When that activity is destroyed, whether
 * reported through activity callbacks or as a lifecycle owner's onDestroy, the observer
 * unregisters itself from the application's activity callbacks. All other events are ignored.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityScopeObserver implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public final Activity activity;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Events for other activities are ignored, so one registration can watch many activities
        // but reacts only to its own.
        if (this.activity == activity && activity.getApplicationContext() != null) {
            // The cast assumes the application context is the Application; only the activity
            // callbacks are removed here, not any lifecycle observer registration.
            Context applicationContext = activity.getApplicationContext();
            ((Application) applicationContext).unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Routes owner destruction through the same path, so either signal unregisters.
        onActivityDestroyed(this.activity);
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
    }

    public ActivityScopeObserver(Activity activity) {
        this.activity = activity;
    }
}
