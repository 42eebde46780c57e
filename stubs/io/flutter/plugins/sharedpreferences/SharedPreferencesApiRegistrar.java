/*
 * Stand-in for shared_preferences' legacy-store API implementation (the plugin's own classes aren't
 * served): its suspend setters (last argument the continuation) write at once into the
 * FlutterSharedPreferences file (which the app reads), opened on first use by TaskDispatcher 13;
 * doubles are stored as their string form.
 */
package io.flutter.plugins.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import unnamed.ContextHolder;
import unnamed.PreferencesContext;
import unnamed.TaskDispatcher;

public final class SharedPreferencesApiRegistrar extends PreferencesContext {
    private final Lazy preferences = new ContextHolder(new TaskDispatcher(13, this));

    public SharedPreferencesApiRegistrar(Context context) {
        this.context = context;
    }

    private SharedPreferences preferences() {
        return (SharedPreferences) preferences.getValue();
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
