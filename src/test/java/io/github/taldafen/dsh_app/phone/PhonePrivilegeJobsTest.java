package io.github.taldafen.dsh_app.phone;

import static org.junit.Assert.assertEquals;

import android.os.Binder;

import io.github.taldafen.dsh_app.DartSide;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.zz1;

/** dsh/phone's shell, privilege, background, skill and self-check calls, made as Dart makes them. */
@RunWith(RobolectricTestRunner.class)
public final class PhonePrivilegeJobsTest {
    private final DartSide dart = new DartSide();

    @After
    public void stopShizuku() {
        zz1.a = null;
    }

    private String call(String method, String arguments) throws Exception {
        return DartSide.describe(dart.call("dsh/phone", method, arguments == null ? null : DartSide.fromJson(new org.json.JSONObject(arguments))));
    }

    @Test
    public void androidShellIsConfiguredWithOneBackendAndStopped() throws Exception {
        assertEquals("{\"ok\":false,\"errorCode\":\"invalidArguments\"}", call("configureAndroidShell", "{\"enabled\":true,\"backend\":\"ssh\"}"));
        assertEquals("{\"ok\":true,\"enabled\":true,\"backend\":\"shizuku\",\"ready\":false,\"running\":0}",
                call("configureAndroidShell", "{\"enabled\":true,\"backend\":\"shizuku\"}"));
        assertEquals("{\"enabled\":true,\"backend\":\"shizuku\",\"ready\":false,\"running\":0}", call("androidShellStatus", null));
        assertEquals("{\"ok\":false,\"errorCode\":\"invalidArguments\"}", call("androidShellPair", "{\"code\":\"1\",\"port\":\"5555\"}"));
        assertEquals("{\"ok\":false,\"errorCode\":\"invalidArguments\"}", call("androidShellConnect", "{\"host\":\"x\"}"));
        assertEquals("true", call("androidShellStop", null));
    }

    @Test
    public void shizukuPermissionIsAskedOfARunningShizukuOnly() throws Exception {
        assertEquals("{\"ok\":false,\"errorCode\":\"shizukuNotRunning\"}", call("requestShizukuPermission", null));
        zz1.a = new Binder();
        assertEquals("{\"ok\":true,\"granted\":true}", call("requestShizukuPermission", null));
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
    public void policiesAndTaskHousekeepingAnswerForKnownTasksOnly() throws Exception {
        assertEquals("false", call("setPolicies", "{\"screen\":\"yes\"}"));
        assertEquals("true", call("setPolicies", "{\"screen\":true}"));
        assertEquals("{\"screen\":true}", call("getPolicies", null));
        assertEquals("false", call("retryTaskCleanup", "{\"taskId\":1}"));
        assertEquals("false", call("acknowledgeTaskInterruption", "{\"batchToken\":\"t\"}"));
        assertEquals("{\"ok\":true}", call("retryTaskInterruptionStorage", null));
        assertEquals("{\"ok\":false,\"errorCode\":\"notConnected\"}", call("testScreen", null));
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
    public void selfCheckNeedsProtocolOneAndAPrivilegedChannel() throws Exception {
        assertEquals("{\"v\":1,\"accepted\":false,\"outcome\":\"invalidArguments\"}", call("startPhoneSelfCheck", "{\"v\":2}"));
        call("setEnabled", "{\"enabled\":true}");
        assertEquals("{\"v\":1,\"accepted\":false,\"outcome\":\"channelUnavailable\",\"run\":null}", call("startPhoneSelfCheck", "{\"v\":1}"));
        assertEquals("{\"v\":1,\"accepted\":true,\"outcome\":null,\"run\":null}", call("phoneSelfCheckStatus", null));
    }
}
