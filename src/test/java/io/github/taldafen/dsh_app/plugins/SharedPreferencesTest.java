package io.github.taldafen.dsh_app.plugins;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import io.github.taldafen.dsh_app.DartSide;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** shared_preferences: what Dart sets is what Dart (and the app, in FlutterSharedPreferences) reads back. */
@RunWith(RobolectricTestRunner.class)
public final class SharedPreferencesTest {
    private static Object send(DartSide side, String method, Object... args) {
        Object[] reply = new Object[1];
        side.dart.send("dev.flutter.pigeon.shared_preferences_android." + (method.contains(".") ? "" : "SharedPreferencesAsyncApi.") + method,
                Arrays.asList(args), r -> reply[0] = r);
        ShadowLooper.idleMainLooper();
        return ((List<?>) reply[0]).get(0);
    }

    @Test
    public void setGetRoundTrip() {
        DartSide side = new DartSide();
        assertEquals(null, send(side, "getInt", "flutter.strikes", null));
        assertEquals(null, send(side, "setInt", "flutter.strikes", 3, null));
        assertEquals(3L, send(side, "getInt", "flutter.strikes", null));
        assertEquals(3L, side.activity.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
                .getLong("flutter.strikes", 0));
        // a value stored as an int (not a long) still reads back
        side.activity.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit().putInt("flutter.old", 7).commit();
        assertEquals(7L, send(side, "getInt", "flutter.old", null));
        // the legacy store's setter writes a flag the native side reads (its file opened by TaskDispatcher 13)
        assertEquals(true, send(side, "SharedPreferencesApi.setBool", "flutter.auto_start_local", false));
        assertEquals(false, side.activity.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
                .getBoolean("flutter.auto_start_local", true));
    }
}
