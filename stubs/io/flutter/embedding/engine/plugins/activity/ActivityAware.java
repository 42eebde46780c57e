/*
 * Stand-in for Flutter's ActivityAware under its own name: the same thing as unnamed.ActivityAware, for
 * plugins that take the binding under its Flutter name (the engine's bindings are of that type).
 */
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware extends unnamed.ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    @Override
    default void onAttachedToActivity(unnamed.ActivityPluginBinding binding) {
        onAttachedToActivity((ActivityPluginBinding) binding);
    }

    @Override
    default void onReattachedToActivityForConfigChanges(unnamed.ActivityPluginBinding binding) {
        onReattachedToActivityForConfigChanges((ActivityPluginBinding) binding);
    }
}
