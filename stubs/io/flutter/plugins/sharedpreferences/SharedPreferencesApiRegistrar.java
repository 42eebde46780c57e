/*
 * Stand-in for shared_preferences' legacy-store API implementation (the plugin's own classes aren't
 * served): its suspend setters (last argument the continuation) write at once into the
 * FlutterSharedPreferences file (which the app reads); doubles are stored as their string form.
 */
package io.flutter.plugins.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SharedPreferencesApiRegistrar {
    public final Context context;

    public SharedPreferencesApiRegistrar(Context context) {
        this.context = context;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
    }

    public Object setBool(String key, boolean value, Continuation continuation) {
        preferences().edit().putBoolean(key, value).apply();
        return Unit.INSTANCE;
    }

    public Object setDouble(String key, double value, Continuation continuation) {
        preferences().edit().putString(key, "" + value).apply();
        return Unit.INSTANCE;
    }
}
