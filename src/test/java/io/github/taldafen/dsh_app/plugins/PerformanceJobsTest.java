package io.github.taldafen.dsh_app.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.github.taldafen.dsh_app.DartSide;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** dsh/performance: the device profile and the thermal state, on the method channel and as events. */
@RunWith(RobolectricTestRunner.class)
public final class PerformanceJobsTest {
    @Test
    public void reportsDeviceProfileAndThermalState() throws Exception {
        DartSide side = new DartSide();
        String status = side.run("call dsh/performance status");
        JSONObject payload = new JSONObject(status.substring(status.indexOf('{')));
        assertEquals(35, payload.getJSONObject("device").getInt("sdkInt"));
        JSONObject thermal = payload.getJSONObject("thermal");
        assertTrue(thermal.getBoolean("supported"));
        String events = side.run("listen dsh/performance/events");
        assertTrue(events, events.contains("event dsh/performance/events: {\"sequence\":" + payload.getLong("sequence")));
        // the device heats up: the listener hears it and the app runs light
        String hot = side.run("thermal 3");
        assertTrue(hot, hot.contains("\"listening\":true,\"status\":3,\"lightweight\":true"));
    }
}
