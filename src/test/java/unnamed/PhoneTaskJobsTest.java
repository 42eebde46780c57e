/*
 * Drives phone tasks end to end the way tool calls start them, through PhoneToolHandler.invoke.
 * The accessibility service comes from DartSide, and phone control is switched on in the dsh_phone
 * preferences. Handoff calls block until answered, so they run on a worker thread through
 * OverlayJobsTest's helpers. Meanwhile the main thread waits with until and idle for the overlay's
 * handoff window and capsule, then clicks, pauses, stops or ends the run. Each service a test
 * creates is destroyed in tearDown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.OverlayJobsTest.find;
import static unnamed.OverlayJobsTest.idle;
import static unnamed.OverlayJobsTest.onWorker;
import static unnamed.OverlayJobsTest.until;

import android.app.Application;
import android.view.View;

import io.github.taldafen.dsh_app.DartSide;
import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A phone task as the engine's tool calls start it: its session, its capsule, the handoff, its end. */
@RunWith(RobolectricTestRunner.class)
public final class PhoneTaskJobsTest {
    private PhoneA11yService service;

    @After
    public void tearDown() {
        if (service != null) {
            service.onDestroy();
        }
    }

    private PhoneToolHandler start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The handler finds the service through this static field; the second test clears it to
        // make calls report the service as disconnected. It is cleared here before the new service
        // is made.
        PhoneA11yService.instance = null;
        service = new DartSide().a11y(null);
        // commit() writes synchronously, so the handler sees phone control as enabled right away.
        app.getSharedPreferences("dsh_phone", 0).edit().putBoolean("enabled", true).commit();
        return new PhoneToolHandler(app);
    }

    private static Map<String, Object> reason(String text) {
        return Collections.singletonMap("reason", text);
    }

    @Test
    public void aToolCallOpensItsRunsTaskWithTheCapsuleAndTheRunsEndStopsIt() throws Exception {
        PhoneToolHandler tools = start();
        PhoneCallerContext caller = new PhoneCallerContext(1, "s", "r", "c1");
        // The handoff blocks until the user answers, which is why it runs on a worker while this
        // thread drives the overlay.
        FutureTask<Object> handoff = onWorker(() -> tools.invoke("handoff", reason("Log in, please"), caller));
        OverlayController overlay = service.overlayController;
        until(() -> overlay.handoffWindow != null && overlay.capsule != null);
        // The task is found by the id of the session the dialog targets, and it must be that same
        // session object.
        TaskSession session = PhoneController.INSTANCE.get(service).sessionRegistry.find(((TaskSession) overlay.dialogTarget.current).taskId);
        assertSame(overlay.dialogTarget.current, session);
        assertEquals("Phone task", overlay.capsule.titleView.getText().toString());
        find((View) overlay.handoffWindow.first, "I'm done").performClick();
        until(handoff::isDone);
        assertFalse(((LaunchResult) handoff.get()).isError);

        // Ending run r of session s marks the overlay stopped within 100 ms and removes the
        // capsule after a further 4100 ms.
        PhoneController.INSTANCE.get(service).finishTask(null, "s", "r", null, false, null, null);
        idle(100);
        assertTrue(overlay.stopped);
        idle(4100);
        assertNull(overlay.capsule);
        // the ended run gets no new task; the session's next run does
        assertTrue(((LaunchResult) tools.invoke("handoff", reason("again"), caller)).isError);
        FutureTask<Object> next = onWorker(() -> tools.invoke("handoff", reason("Pay"), new PhoneCallerContext(1, "s", "r2", "c2")));
        until(() -> overlay.handoffWindow != null && overlay.capsule != null);
        assertFalse(overlay.stopped);
    }

    @Test
    public void screenToolsNeedPhoneControlAndTheServiceAndOneTaskRunsAtATime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhoneController.instance = null; // one an earlier test made, in its own application
        PhoneToolHandler tools = new PhoneToolHandler(app);
        // With phone control off, the call fails with the not-enabled message. With it on but no
        // service instance, the call fails with the service-not-connected message.
        LaunchResult off = (LaunchResult) tools.invoke("handoff", reason("x"), null);
        assertTrue(off.text, off.isError && off.text.contains("手机操控未开启"));
        app.getSharedPreferences("dsh_phone", 0).edit().putBoolean("enabled", true).commit();
        PhoneA11yService.instance = null;
        LaunchResult disconnected = (LaunchResult) tools.invoke("handoff", reason("x"), null);
        assertTrue(disconnected.text, disconnected.isError && disconnected.text.contains("无障碍服务未连接"));

        tools = start();
        PhoneToolHandler engine = tools;
        FutureTask<Object> first = onWorker(() -> engine.invoke("handoff", reason("Log in"), new PhoneCallerContext(1, "a", "r", "c")));
        OverlayController overlay = service.overlayController;
        until(() -> overlay.handoffWindow != null);
        // While session a's task runs, a call from session b is refused, and so is a call of a's
        // that lacks a reason.
        assertTrue(((LaunchResult) tools.invoke("handoff", reason("x"), new PhoneCallerContext(1, "b", "r", "c"))).isError);
        assertTrue(((LaunchResult) tools.invoke("handoff", Collections.emptyMap(), new PhoneCallerContext(1, "a", "r", "c"))).isError);
        // the capsule pauses the task the tool call opened: its calls are refused until the user resumes it
        overlay.togglePause();
        // While paused, the task's calls fail with text mentioning the pause.
        assertTrue(((LaunchResult) tools.invoke("handoff", reason("x"), new PhoneCallerContext(1, "a", "r", "c"))).text.contains("暂停"));
        overlay.togglePause();
        // the capsule's stop ends the task the tool call opened; its run gets no new one
        overlay.confirmStop();
        assertFalse(PhoneController.INSTANCE.get(app).sessionRegistry.anyActive());
        assertTrue(((LaunchResult) tools.invoke("handoff", reason("x"), new PhoneCallerContext(1, "a", "r", "c"))).isError);
    }
}
