/*
 * Stand-in for Flutter's ActivityPluginBinding (the engine's activity binding): the activity the plugins
 * are attached to, and the listeners to which the activity forwards its new intents, permission results
 * and activity results. Callers read its fields, as with the engine's own binding class.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Unlike Flutter, where ActivityPluginBinding is an interface and the engine's own class
 * implements it and dispatches the activity's events, this stub is a concrete class with public
 * listener sets and the dispatch methods onNewIntent, onRequestPermissionsResult and
 * onActivityResult.
 */
public class ActivityPluginBinding {
    public final Activity activity;
    public final Set<NewIntentListener> newIntentListeners = new LinkedHashSet<>();
    public final Set<RequestPermissionsResultListener> permissionsResultListeners = new LinkedHashSet<>();
    public final Set<ActivityResultListener> activityResultListeners = new LinkedHashSet<>();

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void addOnNewIntentListener(NewIntentListener listener) {
        newIntentListeners.add(listener);
    }

    public void removeOnNewIntentListener(NewIntentListener listener) {
        newIntentListeners.remove(listener);
    }

    public void addRequestPermissionsResultListener(RequestPermissionsResultListener listener) {
        permissionsResultListeners.add(listener);
    }

    public void removeRequestPermissionsResultListener(RequestPermissionsResultListener listener) {
        permissionsResultListeners.remove(listener);
    }

    public void addActivityResultListener(ActivityResultListener listener) {
        activityResultListeners.add(listener);
    }

    public void removeActivityResultListener(ActivityResultListener listener) {
        activityResultListeners.remove(listener);
    }

    public void onNewIntent(Intent intent) {
        for (NewIntentListener listener : new ArrayList<>(newIntentListeners)) {
            listener.onNewIntent(intent);
        }
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean handled = false;
        for (RequestPermissionsResultListener listener : new ArrayList<>(permissionsResultListeners)) {
            handled = listener.onRequestPermissionsResult(requestCode, permissions, grantResults) || handled;
        }
        return handled;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        for (ActivityResultListener listener : new ArrayList<>(activityResultListeners)) {
            handled = listener.onActivityResult(requestCode, resultCode, data) || handled;
        }
        return handled;
    }
}
