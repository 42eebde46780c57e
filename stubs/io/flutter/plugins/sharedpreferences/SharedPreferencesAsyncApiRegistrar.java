/*
 * Stand-in for shared_preferences' async API implementation (the plugin's own classes aren't served): its
 * suspend calls (last argument the continuation) do their work at once over Android SharedPreferences,
 * in the file the options name (FlutterSharedPreferences when none, the file the app reads), and return the result. Doubles are
 * stored as their string form.
 */
package io.flutter.plugins.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONArray;

import unnamed.PreferenceCodec;

public final class SharedPreferencesAsyncApiRegistrar {
    public final Context context;
    public final PreferenceCodec codec = new PreferenceCodec();

    public SharedPreferencesAsyncApiRegistrar(Context context) {
        this.context = context;
    }

    public static SharedPreferences getPreferences(SharedPreferencesAsyncApiRegistrar registrar, SharedPreferencesPigeonOptions options) {
        return registrar.preferences(options);
    }

    private SharedPreferences preferences(SharedPreferencesPigeonOptions options) {
        String name = options == null || options.fileName == null ? "FlutterSharedPreferences" : options.fileName;
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public Object clear(List<String> allowList, SharedPreferencesPigeonOptions options, Continuation continuation) {
        SharedPreferences preferences = preferences(options);
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : preferences.getAll().keySet()) {
            if (allowList == null || allowList.contains(key)) {
                editor.remove(key);
            }
        }
        editor.apply();
        return Unit.INSTANCE;
    }

    public Object getString(String key, SharedPreferencesPigeonOptions options, Continuation continuation) {
        SharedPreferences preferences = preferences(options);
        return preferences.contains(key) ? preferences.getString(key, "") : null;
    }

    public Object setDouble(String key, double value, SharedPreferencesPigeonOptions options, Continuation continuation) {
        preferences(options).edit().putString(key, "" + value).apply();
        return Unit.INSTANCE;
    }

    public Object setEncodedStringList(String key, String value, SharedPreferencesPigeonOptions options, Continuation continuation) {
        preferences(options).edit().putString(key, value).apply();
        return Unit.INSTANCE;
    }

    public Object setDeprecatedStringList(String key, List<String> value, SharedPreferencesPigeonOptions options, Continuation continuation) {
        preferences(options).edit().putString(key, new JSONArray(value).toString()).apply();
        return Unit.INSTANCE;
    }
}
