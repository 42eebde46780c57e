/*
 * Stand-in for the Flutter engine (a host program, not served). It holds the messenger that joins the
 * platform side to the Dart side, and the plugin registry that attaches each plugin once.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import unnamed.BinaryMessenger;
import unnamed.EngineAttachable;
import unnamed.FlutterPluginBinding;

public class FlutterEngine {
    public final Context context;
    public final BinaryMessenger dartExecutor = new BinaryMessenger();
    public final PluginRegistry plugins = new PluginRegistry();

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public BinaryMessenger getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public final class PluginRegistry {
        public final List<EngineAttachable> attached = new ArrayList<>();

        /** Attaches the plugin to this engine, unless one of its class is already attached. */
        public void add(EngineAttachable plugin) {
            for (EngineAttachable existing : attached) {
                if (existing.getClass() == plugin.getClass()) {
                    return;
                }
            }
            attached.add(plugin);
            plugin.onAttachedToEngine(new FlutterPluginBinding(context, dartExecutor));
        }
    }
}
