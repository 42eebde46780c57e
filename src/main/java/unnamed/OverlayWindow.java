/*
 * Saves the overlay settings from a setOverlayPrefs request into the "dsh_phone_overlay"
 * preferences (idleOpacity, autoFold) and gives back the values now in force. A missing or
 * non-numeric idleOpacity, or a non-boolean autoCollapse, keeps the stored value; opacity is
 * clamped to 0.3..1.0 and rounded to two decimals, NaN counting as 0.7.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class OverlayWindow {
    private OverlayWindow() {
    }

    public static OverlayPrefs savePrefs(Context context, Map<String, Object> args) {
        SharedPreferences prefs = context.getSharedPreferences("dsh_phone_overlay", Context.MODE_PRIVATE);
        float opacity = prefs.getFloat("idleOpacity", 0.7F);
        boolean autoFold = prefs.getBoolean("autoFold", true);
        Object rawOpacity = args != null ? args.get("idleOpacity") : null;
        if (rawOpacity instanceof Number) {
            opacity = ((Number) rawOpacity).floatValue();
        }
        Object rawAutoFold = args != null ? args.get("autoCollapse") : null;
        if (rawAutoFold instanceof Boolean) {
            autoFold = (Boolean) rawAutoFold;
        }
        opacity = Float.isNaN(opacity) ? 0.7F : Math.round(Math.max(0.3F, Math.min(1.0F, opacity)) * 100.0F) / 100.0F;
        prefs.edit().putFloat("idleOpacity", opacity).putBoolean("autoFold", autoFold).apply();
        return new OverlayPrefs(opacity, autoFold);
    }
}
