/*
 * Stand-in for the shared_preferences plugin's registration (the plugin's own classes aren't served): puts
 * the async API's calls that this app's pieces serve on their message channels. Each message is the list
 * of the call's arguments (options last: null, or [fileName, useDataStore]); each reply is [result], or
 * [error class, message, details] when the call throws.
 */
package io.flutter.plugins.sharedpreferences;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import java.util.Arrays;
import java.util.List;

import unnamed.BasicMessageChannel;
import unnamed.BinaryMessenger;
import unnamed.FlutterPluginBinding;
import unnamed.PreferenceLookupCoroutine;
import unnamed.SetDoubleCoroutine;
import unnamed.SetLongCoroutine;
import unnamed.StandardMessageCodec;

/**
 * In this stub, only part of the async API is put on channels (no setBool, setString, getAll or
 * getKeys, and none of the legacy API), unlike the real plugin, which sets up every call of its
 * APIs.
 */
public final class SharedPreferencesPlugin implements FlutterPlugin {
    private interface Call {
        Object run(List<?> args, SharedPreferencesPigeonOptions options);
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        SharedPreferencesAsyncApiRegistrar api = new SharedPreferencesAsyncApiRegistrar(binding.applicationContext);
        BinaryMessenger messenger = binding.binaryMessenger;
        String[] lookups = {"getBool", "getDouble", "getInt", "getPlatformEncodedStringList", "getString", "getStringList"};
        for (int i = 0; i < lookups.length; i++) {
            int operation = i;
            serve(messenger, lookups[i], (args, options) ->
                    new PreferenceLookupCoroutine(api, options, (String) args.get(0), null, operation).invoke(null, null));
        }
        serve(messenger, "setInt", (args, options) ->
                new SetLongCoroutine(api, options, (String) args.get(0), ((Number) args.get(1)).longValue(), null).invoke(null, null));
        serve(messenger, "setDouble", (args, options) ->
                new SetDoubleCoroutine(api, options, (String) args.get(0), ((Number) args.get(1)).doubleValue(), null).invoke(null, null));
        serve(messenger, "setEncodedStringList", (args, options) ->
                api.setEncodedStringList((String) args.get(0), (String) args.get(1), options, null));
        serve(messenger, "setDeprecatedStringList", (args, options) ->
                api.setDeprecatedStringList((String) args.get(0), (List<String>) args.get(1), options, null));
        serve(messenger, "clear", (args, options) -> api.clear((List<String>) args.get(0), options, null));
    }

    private static void serve(BinaryMessenger messenger, String method, Call call) {
        new BasicMessageChannel(messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi." + method,
                new StandardMessageCodec(), null).setMessageHandler((message, reply) -> {
            List<?> args = (List<?>) message;
            List<?> options = (List<?>) args.get(args.size() - 1);
            try {
                // Only the file name is read from the options, and the DataStore flag is ignored,
                // whereas the plugin switches its store to DataStore when that flag is true.
                Object result = call.run(args, options == null ? null : new SharedPreferencesPigeonOptions((String) options.get(0)));
                reply.reply(Arrays.asList(result instanceof kotlin.Unit ? null : result));
            } catch (RuntimeException e) {
                reply.reply(Arrays.asList(e.getClass().getSimpleName(), e.getMessage(), null));
            }
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
