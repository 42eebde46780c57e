/*
 * Stand-in for the shared_preferences plugin's registration (the plugin's own classes aren't served): puts
 * the async API's calls, and the legacy API's setters, that this app's pieces serve on their message
 * channels. Each message is the list of the call's arguments (the async API's options last: null, or
 * [fileName, useDataStore]); each reply is [result], or [error class, message, details] when the call throws.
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
        SharedPreferencesApiRegistrar legacy = new SharedPreferencesApiRegistrar(binding.applicationContext);
        serve(messenger, "SharedPreferencesApi.setBool", (args, options) -> legacy.setBool((String) args.get(0), (Boolean) args.get(1), null) != null);
        serve(messenger, "SharedPreferencesApi.setDouble", (args, options) -> legacy.setDouble((String) args.get(0), ((Number) args.get(1)).doubleValue(), null) != null);
    }

    private static void serve(BinaryMessenger messenger, String method, Call call) {
        new BasicMessageChannel(messenger, "dev.flutter.pigeon.shared_preferences_android." + (method.contains(".") ? "" : "SharedPreferencesAsyncApi.") + method,
                new StandardMessageCodec(), null).setMessageHandler((message, reply) -> {
            List<?> args = (List<?>) message;
            Object options = args.get(args.size() - 1); // the legacy API has none
            try {
                Object result = call.run(args, options instanceof List ? new SharedPreferencesPigeonOptions((String) ((List<?>) options).get(0)) : null);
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
