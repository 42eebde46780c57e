/*
 * A single mutable value (R8 merged several such holders): a gate the pet sets while something is
 * in flight, or the SharedPreferences a crash guard writes its marks to (putBoolean commits at once,
 * so a mark survives a crash that follows).
 */
package unnamed;

import android.content.SharedPreferences;

public final class CallbackAdapter {
    public Object value;

    public CallbackAdapter(Object value) {
        this.value = value;
    }

    public void putBoolean(String key, boolean flag) {
        ((SharedPreferences) value).edit().putBoolean(key, flag).commit();
    }
}
