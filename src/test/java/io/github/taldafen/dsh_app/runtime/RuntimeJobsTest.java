package io.github.taldafen.dsh_app.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import io.github.taldafen.dsh_app.DartSide;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ShadowFileSystemSync;

/** dsh/runtime from the start: install, start, stop through DshService, and the settings calls. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileSystemSync.class, instrumentedPackages = "unnamed.FileSystemSync")
public final class RuntimeJobsTest {
    private static Map<?, ?> status(DartSide side) {
        return (Map<?, ?>) side.call("dsh/runtime", "getStatus", null)[0];
    }

    private static Map<?, ?> awaitPhase(DartSide side, String phase) throws Exception {
        for (int i = 0; i < 150 && !phase.equals(status(side).get("phase")); i++) {
            side.settle();
            Thread.sleep(100);
        }
        return status(side);
    }

    @Test
    public void installStartAndStopTheEngine() throws Exception {
        DartSide side = new DartSide();
        assertTrue(side.run("listen dsh/runtime/events").contains("{\"type\":\"status\",\"status\":{\"phase\":\"notInstalled\""));
        side.run("send dsh/runtime install");
        assertEquals("reply dsh/runtime install: error install_busy null", side.run("call dsh/runtime install"));
        assertEquals("standin-1", awaitPhase(side, "installed").get("installedVersion"));
        assertTrue(side.drain().contains("reply dsh/runtime install: null"));

        side.run("call dsh/runtime start {\"env\":{\"A\":1}}");
        Map<?, ?> running = awaitPhase(side, "running");
        assertEquals("http://127.0.0.1:3080", running.get("baseUrl"));
        assertTrue(side.drain().contains("\"phase\":\"running\""));

        // a STOP aimed at an earlier launch is ignored; the UI's stop ends the engine
        Intent stale = new Intent(RuntimeEnvironment.getApplication(), DshService.class).setAction(DshService.STOP)
                .putExtra(DshService.EXTRA_STOP_GENERATION, (Integer) running.get("generation") - 1);
        side.deliver(DshService.class, stale);
        assertEquals("running", status(side).get("phase"));
        side.run("call dsh/runtime stop");
        assertEquals(null, awaitPhase(side, "installed").get("baseUrl"));
    }

    @Test
    public void settingsCallsAndManagedSkillValidation() throws Exception {
        DartSide side = new DartSide();
        assertEquals("reply dsh/runtime setTawcEngine: error launch_method_unavailable tawcroot is not available on this device",
                side.run("call dsh/runtime setTawcEngine {\"enabled\":true}"));
        assertEquals("reply dsh/runtime lastKnownGood: {\"available\":false,\"at\":null}", side.run("call dsh/runtime lastKnownGood"));
        assertEquals("reply dsh/runtime batteryExempt: false", side.run("call dsh/runtime batteryExempt"));
        assertEquals("reply dsh/runtime installManagedSkill: {\"result\":null,\"current\":false,\"reason\":\"invalid\"}",
                side.run("call dsh/runtime installManagedSkill {}"));
    }
}
