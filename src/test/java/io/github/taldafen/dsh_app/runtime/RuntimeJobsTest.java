package io.github.taldafen.dsh_app.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import io.github.taldafen.dsh_app.DartSide;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.FlagHolder;
import unnamed.ShadowFileSystemSync;

import static org.robolectric.Shadows.shadowOf;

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
        // a start before the install is refused: logged, and no starting notification stays
        side.run("call dsh/runtime start {}");
        assertTrue(side.run("call dsh/runtime getLogs").contains("start refused: runtime is not installed"));
        assertTrue(side.run("notification Stop").startsWith("no notification shows Stop"));
        side.run("send dsh/runtime install");
        assertTrue(side.run("call dsh/runtime install").startsWith("reply dsh/runtime install: error install_busy null"));
        assertEquals("standin-1", awaitPhase(side, "installed").get("installedVersion"));
        assertTrue(side.drain().contains("reply dsh/runtime install: null"));

        side.run("call dsh/runtime start {\"env\":{\"A\":1}}");
        Map<?, ?> running = awaitPhase(side, "running");
        assertEquals("http://127.0.0.1:3080", running.get("baseUrl"));
        assertTrue(side.drain().contains("\"phase\":\"running\""));

        // the running engine's managed skill: installed when the request quotes it, stale otherwise
        Map<?, ?> engine = (Map<?, ?>) running.get("managedSkill");
        Map<String, Object> skill = new LinkedHashMap<>(Map.of("requestId", "r1", "expectedRoot", engine.get("root"),
                "expectedToken", engine.get("token"), "expectedGeneration", engine.get("generation"), "name", "dsh-app-phone",
                "files", Map.of("SKILL.md", "---\nname: dsh-app-phone\n---\n")));
        assertEquals("{\"result\":{\"name\":\"dsh-app-phone\",\"path\":\"\\/root\\/.dsh\\/skills\\/dsh-app-phone\",\"files\":1},\"current\":true,\"reason\":\"installed\"}",
                DartSide.describe(side.call("dsh/runtime", "installManagedSkill", skill)));
        skill.put("expectedGeneration", 7);
        assertEquals("stale", ((Map<?, ?>) side.call("dsh/runtime", "installManagedSkill", skill)[0]).get("reason"));

        // a STOP aimed at an earlier launch is ignored; the UI's stop ends the engine
        Intent stale = new Intent(RuntimeEnvironment.getApplication(), DshService.class).setAction(DshService.STOP)
                .putExtra(DshService.EXTRA_STOP_GENERATION, (Integer) running.get("generation") - 1);
        side.deliver(DshService.class, stale);
        assertEquals("running", status(side).get("phase"));
        side.run("call dsh/runtime stop");
        assertEquals(null, awaitPhase(side, "installed").get("baseUrl"));
        // the system recreating the service (null intent) after that stop finds nothing recoverable to relaunch
        side.services.get(DshService.class).get().onStartCommand(null, 0, 99);
        assertTrue(side.run("call dsh/runtime getLogs").contains("service recreation skipped: no recoverable launch options"));
        assertTrue(side.run("call dsh/runtime reset {}").startsWith("reply dsh/runtime reset: null"));
        assertEquals("notInstalled", status(side).get("phase"));
    }

    @Test
    public void settingsCallsAndManagedSkillValidation() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard"); // the device's shared storage
        DartSide side = new DartSide();
        assertTrue(side.run("call dsh/runtime storageStatus").contains("{\"granted\":true,\"permission\":false,\"legacy\":false,\"guestPath\":\"\\/sdcard\""));
        assertEquals("reply dsh/runtime setTawcEngine: error launch_method_unavailable tawcroot is not available on this device",
                side.run("call dsh/runtime setTawcEngine {\"enabled\":true}"));
        assertEquals("reply dsh/runtime lastKnownGood: {\"available\":false,\"at\":null}", side.run("call dsh/runtime lastKnownGood"));
        assertEquals("reply dsh/runtime batteryExempt: false", side.run("call dsh/runtime batteryExempt"));
        assertEquals("reply dsh/runtime installManagedSkill: {\"result\":null,\"current\":false,\"reason\":\"invalid\"}",
                side.run("call dsh/runtime installManagedSkill {}"));
    }

    /** A new start of the app starts the installed engine on its own (CallbackTask 8), unless Dart turned that off. */
    @Test
    public void theInstalledEngineStartsOnItsOwnWhenTheAppStarts() throws Exception {
        DartSide side = new DartSide();
        side.run("send dsh/runtime install");
        awaitPhase(side, "installed");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", 0);
        for (boolean off : new boolean[]{true, false}) {
            prefs.edit().putBoolean("flutter.auto_start_local", !off).commit();
            FlagHolder.initialized = false; // the app's process starts anew; its files stay
            FlagHolder.cachedValue = null;
            new DartSide();
            for (int i = 0; i < 100 && FlagHolder.cachedValue == null; i++) {
                Thread.sleep(50);
            }
            assertEquals(!off, FlagHolder.cachedValue);
            Intent started; // the install's own service intents aside, the START the auto-start asked for
            do {
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            } while (started != null && !DshService.START.equals(started.getAction()));
            assertEquals(!off, started != null);
        }
        side.run("call dsh/runtime reset {}");
    }

    /** A reset that keeps a group discards the runtime and names the kept group in the log. */
    @Test
    public void resetNamesTheGroupsItKeeps() throws Exception {
        DartSide side = new DartSide();
        side.run("send dsh/runtime install");
        awaitPhase(side, "installed");
        assertTrue(side.run("call dsh/runtime reset {\"keep\":[\"pluginsAndSettings\"]}").startsWith("reply dsh/runtime reset: null"));
        assertTrue(side.run("call dsh/runtime getLogs").contains("\"[dsh-app] reset keeps pluginsAndSettings\""));
    }

    /** After a reset that kept the UI and skills, the runtime installs again. */
    @Test
    public void installsAgainAfterAResetThatKeptTheSkills() throws Exception {
        DartSide side = new DartSide();
        side.run("send dsh/runtime install");
        awaitPhase(side, "installed");
        side.run("call dsh/runtime reset {\"keep\":[\"uiAndSkills\"]}");
        assertTrue(side.run("call dsh/runtime install").startsWith("reply dsh/runtime install: null"));
        assertEquals("installed", status(side).get("phase"));
    }
}
