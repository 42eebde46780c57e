/*
 * Guards a native library that may crash the process when first used: before an unverified use the
 * caller marks "<key>.trying"; a caught failure clears it; success marks "<key>.ok". A "trying"
 * mark still set on a later start means the process died on that use.
 */
package unnamed;

import android.content.SharedPreferences;

public final class CrashGuard {
    public final int kind;
    public final CallbackAdapter value;
    public final String key;
    public boolean verified;

    public CrashGuard(int kind, CallbackAdapter prefs, String key, boolean verified) {
        this.kind = kind;
        this.value = prefs;
        this.key = key;
        this.verified = verified;
    }

    public boolean crashedBefore() {
        SharedPreferences prefs = (SharedPreferences) value.value;
        return !verified && !prefs.getBoolean(key.concat(".ok"), false) && prefs.getBoolean(key.concat(".trying"), false);
    }

    public void markVerified() {
        value.putBoolean(key.concat(".ok"), true);
        value.putBoolean(key.concat(".trying"), false);
        verified = true;
    }
}
