package io.github.taldafen.dsh_app.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;

import io.github.taldafen.dsh_app.DartSide;
import io.github.taldafen.dsh_app.phone.background.BackgroundControl;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PhoneController;
import rikka.shizuku.Shizuku;

/** dsh/phone's shell, privilege, background, skill and self-check calls, made as Dart makes them. */
@RunWith(RobolectricTestRunner.class)
public final class PhonePrivilegeJobsTest {
    private final DartSide dart = started();

    /** A fresh start, as a new process would make it: the controller of an earlier test's app is dropped. */
    private static DartSide started() {
        PhoneController.instance = null;
        return new DartSide();
    }

    @After
    public void stopShizuku() throws Exception {
        call("setBackgroundMode", "{\"mode\":\"off\"}");
        Shizuku.binder = null;
        PhoneController.instance = null;
    }

    private String call(String method, String arguments) throws Exception {
        return DartSide.describe(dart.call("dsh/phone", method, arguments == null ? null : DartSide.fromJson(new org.json.JSONObject(arguments))));
    }

    @Test
    public void androidShellIsConfiguredWithOneBackendAndStopped() throws Exception {
        assertEquals("{\"ok\":false,\"errorCode\":\"invalidArguments\"}", call("configureAndroidShell", "{\"enabled\":true,\"backend\":\"ssh\"}"));
        call("setEnabled", "{\"enabled\":false}");
        assertEquals("{\"ok\":false,\"errorCode\":\"disabled\"}", call("configureAndroidShell", "{\"enabled\":true,\"backend\":\"shizuku\"}"));
        call("setEnabled", "{\"enabled\":true}");
        assertEquals("{\"ok\":true,\"enabled\":true,\"backend\":\"shizuku\",\"ready\":false,\"running\":0}",
                call("configureAndroidShell", "{\"enabled\":true,\"backend\":\"shizuku\"}"));
        assertEquals("{\"enabled\":true,\"backend\":\"shizuku\",\"ready\":false,\"running\":0}", call("androidShellStatus", null));
        assertEquals("{\"ok\":false,\"errorCode\":\"shizukuUnavailable\"}", call("androidShellRequestPermission", null));
        Shizuku.binder = new Binder();
        assertEquals("{\"ok\":true}", call("androidShellRequestPermission", null));
        assertEquals("{\"ok\":false,\"errorCode\":\"invalidArguments\"}", call("androidShellPair", "{\"code\":\"1\",\"port\":\"5555\"}"));
        assertEquals("{\"ok\":false,\"errorCode\":\"invalidArguments\"}", call("androidShellConnect", "{\"host\":\"x\"}"));
        assertEquals("true", call("androidShellStop", null));
    }

    @Test
    public void androidShellPairsConnectsAndRunsOverAdb() throws Exception {
        call("configureAndroidShell", "{\"enabled\":true,\"backend\":\"adb\"}");
        dart.run("adbd 123456");
        assertEquals("{\"ok\":true}", call("androidShellStartPairing", null));
        assertEquals("{\"ok\":false,\"errorCode\":\"pairingFailed\"}", call("androidShellPair", "{\"code\":\"654321\"}"));
        assertEquals("{\"ok\":false,\"errorCode\":\"connectFailed\"}", call("androidShellConnect", null));
        assertEquals("{\"ok\":true}", call("androidShellPair", "{\"code\":\"123456\"}"));
        assertEquals("{\"ok\":true}", call("androidShellConnect", null));
        assertEquals("{ok=true, identity=ADB shell uid 2000, exitCode=null, output=hi\nerr, truncated=true, timedOut=false, cancelled=false}",
                PhoneController.instance.androidShell.run("echo hi; echo error >&2", 5000, 6).toString());
        assertTrue((Boolean) PhoneController.instance.androidShell.run("sleep 5", 200, 6).get("timedOut"));
    }

    /** The helper's channel in a privileged mode opens a background display (its first display id). */
    private void assertOpensADisplay(String mode) {
        BackgroundControl control = PhoneController.instance.backgroundControl;
        assertEquals("{ok=true, mode=" + mode + "}", control.setMode(mode).toString());
        Bundle request = new Bundle();
        request.putString("op", "displayCreate");
        assertEquals(1, control.channel.execute(request).getInt("displayId"));
    }

    @Test
    public void adbModeRunsTheHelperOverItsOwnAdbConnection() throws Exception {
        dart.run("adbd 123456");
        call("configureAndroidShell", "{\"enabled\":true,\"backend\":\"adb\"}");
        call("androidShellPair", "{\"code\":\"123456\"}");
        call("androidShellConnect", null);
        assertEquals("{\"ok\":false,\"errorCode\":\"unavailable\"}", call("setBackgroundMode", "{\"mode\":\"adb\"}"));
        assertEquals("{\"ok\":true}", call("adbPair", "{\"code\":\"123456\"}"));
        assertEquals("{\"ok\":true}", call("adbConnect", null));
        assertOpensADisplay("adb");
        // a refused switch leaves the adb mode working, and the mode grants secure settings through its shell
        assertEquals("{\"ok\":false,\"errorCode\":\"unavailable\"}", call("setBackgroundMode", "{\"mode\":\"root\"}"));
        assertTrue(call("status", null).contains("\"background\":{\"mode\":\"adb\",\"channel\":true,"));
        assertEquals("{\"ok\":true}", call("grantSecureSettings", null));
    }

    @Test
    public void rootModeRunsTheHelperThroughSu() throws Exception {
        shizukuMode();
        assertEquals("{\"ok\":false,\"errorCode\":\"unavailable\"}", call("setBackgroundMode", "{\"mode\":\"root\"}"));
        dart.run("su on");
        assertOpensADisplay("root");
        assertEquals("{\"ok\":true}", call("prepareRoot", null));
        assertEquals("{\"ok\":true}", call("grantSecureSettings", null));
    }

    /** Shizuku runs (the host hands its binder over), the app asks for its permission and selects the "shizuku" mode. */
    private String shizukuMode() throws Exception {
        assertEquals("{\"ok\":false,\"errorCode\":\"shizukuNotRunning\"}", call("requestShizukuPermission", null));
        Shizuku.binder = new Binder();
        assertEquals("{\"ok\":true,\"granted\":true}", call("requestShizukuPermission", null));
        return call("setBackgroundMode", "{\"mode\":\"shizuku\"}");
    }

    @Test
    public void shizukuModeRunsTheHelperAsAUserServiceAndKeepsIt() throws Exception {
        assertEquals("{\"ok\":true,\"mode\":\"shizuku\"}", shizukuMode());
        assertEquals("{\"ok\":false,\"errorCode\":\"modeMismatch\"}", call("setBackgroundKeep", "{\"mode\":\"adb\",\"enabled\":true}"));
        assertEquals("{\"ok\":true}", call("setBackgroundKeep", "{\"mode\":\"shizuku\",\"enabled\":true}"));
        Map status = (Map) dart.call("dsh/phone", "status", null)[0];
        assertTrue(String.valueOf(org.json.JSONObject.wrap(status.get("background"))).startsWith("{\"mode\":\"shizuku\",\"channel\":true,\"keep\":\"shizuku\","));
    }

    @Test
    public void backgroundSettingsAreCheckedAgainstTheModeAndKept() throws Exception {
        assertEquals("{\"ok\":false,\"errorCode\":\"invalidArguments\"}", call("setBackgroundParallelLimit", "{\"limit\":4}"));
        assertEquals("{\"ok\":true,\"limit\":2}", call("setBackgroundParallelLimit", "{\"limit\":2}"));
        assertEquals("{\"ok\":true,\"preset\":\"phone\"}", call("setBackgroundViewport", "{\"preset\":\"phone\"}"));
        assertEquals("{\"ok\":false,\"errorCode\":\"invalidArguments\"}", call("setBackgroundMode", "{\"mode\":\"usb\"}"));
        assertEquals("{\"ok\":false,\"errorCode\":\"modeMismatch\"}", call("setBackgroundKeep", "{\"mode\":\"shizuku\",\"enabled\":true}"));
        assertEquals("true", call("setBackgroundPreview", "{\"enabled\":true}"));
        Map status = (Map) dart.call("dsh/phone", "status", null)[0];
        assertEquals("{\"mode\":\"off\",\"channel\":false,\"keep\":null,\"parallelism\":{\"configuredLimit\":2,\"effectiveLimit\":1,\"maxLimit\":3},"
                + "\"viewport\":\"phone\"}", String.valueOf(org.json.JSONObject.wrap(status.get("background"))));
    }

    @Test
    public void policiesTaskHousekeepingAndTheScreenTest() throws Exception {
        assertEquals("false", call("setPolicies", "{\"screen\":\"yes\"}"));
        assertEquals("true", call("setPolicies", "{\"screen\":true}"));
        assertEquals("{\"screen\":true}", call("getPolicies", null));
        assertEquals("false", call("retryTaskCleanup", "{\"taskId\":1}"));
        assertEquals("false", call("acknowledgeTaskInterruption", "{\"batchToken\":\"t\"}"));
        assertEquals("{\"ok\":true}", call("retryTaskInterruptionStorage", null));
        dart.a11y((Map) DartSide.fromJson(new org.json.JSONObject("{\"class\":\"android.widget.FrameLayout\",\"package\":\"com.example\","
                + "\"children\":[{\"class\":\"android.widget.Button\",\"text\":\"Send\",\"clickable\":true}]}")));
        assertEquals("{\"ok\":true,\"packageName\":\"com.example\",\"nodes\":[{\"className\":\"android.widget.Button\",\"text\":\"Send\","
                + "\"description\":null,\"bounds\":[0,0,100,100],\"clickable\":true,\"editable\":false,\"password\":false}]}", call("testScreen", null));
    }

    @Test
    public void skillDraftsAndReplaysNeedConfirmationATraceAndARunningEngine() throws Exception {
        assertEquals("{\"kind\":\"rejected\",\"reason\":\"invalid\"}", call("skillDraft", "{\"generation\":1}"));
        assertEquals("{\"kind\":\"rejected\",\"reason\":\"confirmation_required\"}", call("skillDraft", "{\"taskId\":1,\"generation\":1}"));
        assertEquals("{\"kind\":\"rejected\",\"reason\":\"unavailable\"}", call("skillDraft", "{\"taskId\":1,\"generation\":1,\"confirmed\":true}"));
        assertEquals("{\"kind\":\"rejected\",\"reason\":\"invalid\"}", call("inspectSkillReplay", "{\"skillId\":\"phone-task-X\"}"));
        assertEquals("{\"kind\":\"rejected\",\"reason\":\"stale\"}",
                call("inspectSkillReplay", "{\"skillId\":\"phone-task-0123456789abcdef0123456789abcdef\"}"));
        assertEquals("{\"kind\":\"rejected\",\"reason\":\"stale\"}", call("discardSkillReplay", "{\"invocation\":\"i\"}"));
    }

    @Test
    public void selfCheckRunsItsStepsOverThePrivilegedChannel() throws Exception {
        assertEquals("{\"v\":1,\"accepted\":false,\"outcome\":\"invalidArguments\"}", call("startPhoneSelfCheck", "{\"v\":2}"));
        call("setEnabled", "{\"enabled\":true}");
        assertEquals("{\"v\":1,\"accepted\":false,\"outcome\":\"channelUnavailable\",\"run\":null}", call("startPhoneSelfCheck", "{\"v\":1}"));
        shizukuMode();
        assertEquals("true", call("startPhoneSelfCheck", "{\"v\":1}").substring(18, 22));
        String steps = "", started = "";
        for (int i = 0; i < 50 && !steps.contains("\"display\""); i++) {
            started += dart.run("wait 100");
            steps = String.valueOf(org.json.JSONObject.wrap(((Map) ((Map) dart.call("dsh/phone", "phoneSelfCheckStatus", null)[0]).get("run")).get("steps")));
        }
        // The helper shows the self-check's target activity on a display of its own, then releases it: the run ends.
        // The clock moves while the test waits, so a step may take some milliseconds.
        steps = steps.replaceAll("\"elapsedMs\":\\d+", "\"elapsedMs\":0");
        assertEquals("[{\"step\":\"device\",\"result\":\"pass\",\"final\":true,\"reason\":null,\"elapsedMs\":null},"
                + "{\"step\":\"channel\",\"result\":\"pass\",\"final\":true,\"reason\":null,\"elapsedMs\":0},"
                + "{\"step\":\"display\",\"result\":\"pass\",\"final\":true,\"reason\":null,\"elapsedMs\":0}]", steps);
        started += dart.run("wait 100");
        assertTrue(started, started.contains("activity started: null io.github.taldafen.dsh_app.phone.selfcheck.PhoneSelfCheckTargetActivity"));
        assertTrue(call("phoneSelfCheckStatus", null).contains("\"running\":false,\"cancelled\":false,\"phase\":\"finished\""));
    }
}
