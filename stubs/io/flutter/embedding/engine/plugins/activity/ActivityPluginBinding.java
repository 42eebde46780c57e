/*
 * Stand-in for Flutter's ActivityPluginBinding under its own name: the binding the engine hands out is
 * of this type, so it is the same thing as unnamed.ActivityPluginBinding.
 */
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public class ActivityPluginBinding extends unnamed.ActivityPluginBinding {
    public ActivityPluginBinding(Activity activity) {
        super(activity);
    }
}
