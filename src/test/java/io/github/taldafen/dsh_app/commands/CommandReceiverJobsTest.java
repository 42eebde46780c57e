/*
 * Checks that a SCREEN_OFF broadcast, delivered through DartSide's "intent" line, reaches the
 * app's receivers and is recorded as the latest entry in PhoneController's screenEvents. The first
 * test turns the switch on, connects the accessibility service, registers a running task 41 and
 * opens a confirm prompt for it, so the same broadcast must also end that prompt with a stop
 * reply. The second test does without the service and only checks the recorded event.
 */
package io.github.taldafen.dsh_app.commands;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import io.github.taldafen.dsh_app.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PhoneController;
import unnamed.ScreenEvent;
import unnamed.TaskSession;
import unnamed.TaskTracker;

/** CommandReceiver's broadcast jobs as the system delivers them to the receivers the app registered. */
@RunWith(RobolectricTestRunner.class)
public final class CommandReceiverJobsTest {
    @Test
    public void screenOffEndsTheOpenPromptAndIsRecorded() throws Exception {
        DartSide side = new DartSide();
        // The switch must be on before the prompt is sent; a prompt sent while it is off ends at
        // once with reason disabled.
        side.run("call dsh/phone setEnabled {\"enabled\": true}");
        side.run("a11y");
        PhoneController phone = PhoneController.INSTANCE.get(RuntimeEnvironment.getApplication());
        // Tracker, session and controller are built in this order and only then added to the
        // registry, so the prompt for taskId 41 finds a running task instead of ending as stale.
        TaskTracker tracker = new TaskTracker(SystemClock::elapsedRealtime);
        tracker.open(41L, 0L, false);
        TaskSession session = new TaskSession("session-41", 41L, tracker);
        session.taskId = 41L;
        session.controller.start(41L, 0L);
        phone.sessionRegistry.add(session);
        side.run("send dsh/phone presentPrompt {\"requestId\":\"r1\",\"kind\":\"confirm\",\"message\":\"Send it?\",\"origin\":\"chat\",\"taskId\":41}");
        // the screen turning off ends the open prompt as stale (PhoneA11yService's receiver, kind 3)
        assertEquals("delivered unnamed.CommandReceiver android.intent.action.SCREEN_OFF"
                + "\nreply dsh/phone presentPrompt: {\"decision\":\"stop\",\"presented\":\"app\",\"reason\":\"stale\"}",
                side.run("intent unnamed.CommandReceiver android.intent.action.SCREEN_OFF") + side.next(2000));
        assertEquals(ScreenEvent.SCREEN_OFF, phone.screenEvents.latest.get("").first);
    }

    /** Without the accessibility service, the controller's own receiver (kind 4) records the screen turning off. */
    @Test
    public void theControllersReceiverRecordsTheScreenTurningOff() throws Exception {
        DartSide side = new DartSide();
        side.run("call dsh/phone setEnabled {\"enabled\": true}");
        // No "a11y" line comes first here, so only the controller's own receiver can record the
        // event.
        side.run("intent unnamed.CommandReceiver android.intent.action.SCREEN_OFF");
        assertEquals(ScreenEvent.SCREEN_OFF, PhoneController.INSTANCE.get(RuntimeEnvironment.getApplication()).screenEvents.latest.get("").first);
    }
}
