/*
 * Stand-in for the Flutter engine (a host program, not served). It holds the messenger that joins the
 * platform side to the Dart side, and the plugin registry that attaches each plugin once, to the engine
 * and, for the plugins that ask, to the activity that shows the engine.
 */
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import unnamed.ActivityAware;
import unnamed.BinaryMessenger;
import unnamed.EngineAttachable;
import unnamed.EngineActivityBinding;
import unnamed.FlutterPluginBinding;

public class FlutterEngine {
    public final Context context;
    public final BinaryMessenger dartExecutor = new BinaryMessenger();
    public final PluginRegistry plugins;

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
        this.plugins = new PluginRegistry();
    }

    public BinaryMessenger getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    /** Detaches every plugin, as the engine does when its activity is destroyed. */
    public void destroy() {
        plugins.detachFromActivity();
        for (EngineAttachable plugin : plugins.attached) {
            if (plugin instanceof FlutterPlugin) {
                ((FlutterPlugin) plugin).onDetachedFromEngine(plugins.pluginBinding);
            }
        }
        plugins.attached.clear();
    }

    public final class PluginRegistry {
        public final List<EngineAttachable> attached = new ArrayList<>();
        public final FlutterPluginBinding pluginBinding = new FlutterPluginBinding(context, dartExecutor);
        /** The binding of the activity the plugins are attached to, or null. */
        public ActivityPluginBinding activityBinding;

        /** Attaches the plugin to this engine, unless one of its class is already attached. */
        public void add(EngineAttachable plugin) {
            for (EngineAttachable existing : attached) {
                if (existing.getClass() == plugin.getClass()) {
                    return;
                }
            }
            attached.add(plugin);
            plugin.onAttachedToEngine(pluginBinding);
            if (activityBinding != null && plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }

        /** The attached plugin of the class, or null. */
        public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
            for (EngineAttachable plugin : attached) {
                if (plugin.getClass() == pluginClass) {
                    return (FlutterPlugin) plugin;
                }
            }
            return null;
        }

        /** Attaches the activity-aware plugins to the activity. */
        public void attachToActivity(Activity activity) {
            detachFromActivity();
            activityBinding = new EngineActivityBinding(activity);
            for (EngineAttachable plugin : new ArrayList<>(attached)) {
                if (plugin instanceof ActivityAware) {
                    ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
                }
            }
        }

        public void detachFromActivity() {
            if (activityBinding == null) {
                return;
            }
            for (EngineAttachable plugin : new ArrayList<>(attached)) {
                if (plugin instanceof ActivityAware) {
                    ((ActivityAware) plugin).onDetachedFromActivity();
                }
            }
            activityBinding = null;
        }
    }
}
