package io.github.taldafen.dsh_app.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.InputMethod;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.SurroundingText;

import io.github.taldafen.dsh_app.DartSide;
import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

import java.lang.reflect.Field;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityInputConnection;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import unnamed.ActionResult;
import unnamed.ConfirmRequest;
import unnamed.DelayedButton;
import unnamed.FocusInputSession;
import unnamed.FocusRequest;
import unnamed.InputGate;
import unnamed.NodeHandle;
import unnamed.OverlayController;
import unnamed.PermissionChoice;
import unnamed.PhoneA11yController;
import unnamed.PhoneController;
import unnamed.TaskSession;
import unnamed.TaskTracker;
import unnamed.TextSample;

/** The dsh/phone jobs (status and events, tasks, settings, the screen, prompts) run from the start. */
@RunWith(RobolectricTestRunner.class)
public final class PhoneJobsTest {
    private static final String SCREEN = "{\"class\":\"android.widget.FrameLayout\",\"package\":\"com.example.mail\",\"children\":["
            + "{\"class\":\"android.widget.TextView\",\"text\":\"Inbox\"},"
            + "{\"class\":\"android.widget.EditText\",\"text\":\"hunter2\",\"password\":true,\"editable\":true},"
            + "{\"class\":\"android.widget.Button\",\"text\":\"Send\",\"clickable\":true,\"bounds\":[0,100,200,160]}]}";

    private final DartSide side = new DartSide();

    /** A running task as the controller holds one (the tool bodies that start tasks are not in the first commit). */
    private static TaskSession task(long taskId) {
        TaskTracker tracker = new TaskTracker(SystemClock::elapsedRealtime);
        tracker.open(taskId, 0L, false);
        TaskSession session = new TaskSession("session-" + taskId, taskId, tracker);
        session.taskId = taskId;
        session.controller.start(taskId, 0L);
        PhoneController.INSTANCE.get(RuntimeEnvironment.getApplication()).sessionRegistry.add(session);
        return session;
    }

    @Test
    public void statusFollowsTheSwitchAndTheServiceOnTheEventStream() throws Exception {
        side.run("listen dsh/phone/events");
        assertTrue(side.run("call dsh/phone status").startsWith(
                "reply dsh/phone status: {\"enabled\":false,\"connected\":false,\"locked\":false,\"supported\":true,\"tasks\":[]"));
        String on = side.run("call dsh/phone setEnabled {\"enabled\": true}") + side.next(500);
        assertTrue(on, on.startsWith("reply dsh/phone setEnabled: {\"enabled\":true,\"connected\":false"));
        assertTrue(on, on.contains("event dsh/phone/events: {\"enabled\":true,\"connected\":false"));
        String connected = side.run("a11y") + side.next(500);
        assertTrue(connected, connected.contains("event dsh/phone/events: {\"enabled\":true,\"connected\":true"));
        String off = side.run("call dsh/phone setEnabled {\"enabled\": false}");
        assertTrue(off, off.startsWith("reply dsh/phone setEnabled: {\"enabled\":false,\"connected\":true"));
    }

    @Test
    public void tasksPauseResumeStopFinishAndStopFromTheNotification() throws Exception {
        task(11);
        assertEquals("reply dsh/phone pauseTask: true", side.run("call dsh/phone pauseTask {\"taskId\": 11, \"paused\": true}"));
        assertTrue(side.run("call dsh/phone status").contains("\"tasks\":[{\"taskId\":11,\"sessionId\":\"session-11\",\"paused\":true}]"));
        assertEquals("reply dsh/phone pauseTask: false", side.run("call dsh/phone pauseTask {\"taskId\": 11, \"paused\": true}"));
        assertEquals("reply dsh/phone resumeTask: true", side.run("call dsh/phone resumeTask {\"taskId\": 11}"));
        assertEquals("reply dsh/phone stopTask: false", side.run("call dsh/phone stopTask {\"taskId\": 0}"));
        assertEquals("reply dsh/phone stopTask: true", side.run("call dsh/phone stopTask {\"taskId\": 11}"));
        assertEquals("reply dsh/phone resumeTask: false", side.run("call dsh/phone resumeTask {\"taskId\": 11}"));
        task(12);
        assertEquals("reply dsh/phone finishTask: false", side.run("call dsh/phone finishTask {\"taskId\": 12, \"generation\": 5}"));
        assertEquals("reply dsh/phone finishTask: true", side.run("call dsh/phone finishTask {\"taskId\": 12}"));
        task(13);
        side.run("intent io.github.taldafen.dsh_app.runtime.DshService io.github.taldafen.dsh_app.PHONE_STOP dsh-phone-task:13");
        String log = side.run("call dsh/phone actionLog");
        assertTrue(log, log.matches("reply dsh/phone actionLog: \\[\\{\"time\":\\d+,\"tool\":\"task\",\"app\":null,"
                + "\"summary\":\"用户在通知里停止\",\"decision\":\"stopped\"}]"));
        assertEquals("reply dsh/phone actionLog: []", side.run("call dsh/phone actionLog {\"limit\": -1}"));
        assertTrue(side.run("call dsh/phone status").contains("\"tasks\":[]"));
    }

    @Test
    public void settingsAreKeptAndOpenTheSystemPages() throws Exception {
        assertEquals("reply dsh/phone setSkillSavePrompt: false", side.run("call dsh/phone setSkillSavePrompt {\"enabled\": false}"));
        assertEquals("reply dsh/phone setOverlayPrefs: {\"idleOpacity\":0.5,\"autoCollapse\":false}",
                side.run("call dsh/phone setOverlayPrefs {\"idleOpacity\": 0.5, \"autoCollapse\": false}"));
        assertEquals("reply dsh/phone overlayPrefs: {\"idleOpacity\":0.5,\"autoCollapse\":false}", side.run("call dsh/phone overlayPrefs"));
        assertEquals("reply dsh/phone openAccessibilitySettings: true\nactivity started: android.settings.ACCESSIBILITY_SETTINGS",
                side.run("call dsh/phone openAccessibilitySettings"));
        assertEquals("reply dsh/phone openAppDetails: true\nactivity started: android.settings.APPLICATION_DETAILS_SETTINGS"
                + " package:io.github.taldafen.dsh_app", side.run("call dsh/phone openAppDetails"));
        task(31);
        side.run("call dsh/phone setEnabled {\"enabled\": false}");
        assertTrue(side.run("call dsh/phone status").contains("\"tasks\":[]"));
    }

    @Test
    public void screenIsReadIntoItsContentNodesWithoutSecrets() throws Exception {
        assertEquals("reply dsh/phone testScreen: {\"ok\":false,\"errorCode\":\"notConnected\"}", side.run("call dsh/phone testScreen"));
        side.run("a11y " + SCREEN);
        assertEquals("reply dsh/phone testScreen: {\"ok\":true,\"packageName\":\"com.example.mail\",\"nodes\":["
                + "{\"className\":\"android.widget.TextView\",\"text\":\"Inbox\",\"description\":null,\"bounds\":[0,0,100,100],\"clickable\":false,\"editable\":false,\"password\":false},"
                + "{\"className\":\"android.widget.EditText\",\"text\":null,\"description\":null,\"bounds\":[0,0,100,100],\"clickable\":false,\"editable\":true,\"password\":true},"
                + "{\"className\":\"android.widget.Button\",\"text\":\"Send\",\"description\":null,\"bounds\":[0,100,200,160],\"clickable\":true,\"editable\":false,\"password\":false}]}",
                side.run("call dsh/phone testScreen"));
    }

    @Test
    public void promptsAreAnsweredInTheAppOrEndAsTimeoutStaleInvalidOrCancelled() throws Exception {
        String ask = "send dsh/phone presentPrompt {\"requestId\":\"%s\",\"kind\":\"confirm\",\"message\":\"Send it?\",\"origin\":\"chat\",\"taskId\":%d}";
        assertTrue(side.run(String.format(ask, "r0", 41)).endsWith("\"reason\":\"disabled\"}"));
        side.run("call dsh/phone setEnabled {\"enabled\": true}");
        side.run("a11y");
        task(41);
        side.run(String.format(ask, "r1", 41));
        // its notification, tapped, opens the app at the prompt: the prompt is shown there again
        AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        side.deliver(io.github.taldafen.dsh_app.MainActivity.class, shadowOf(shadowOf(RuntimeEnvironment.getApplication().getSystemService(
                android.app.NotificationManager.class)).getAllNotifications().get(0).contentIntent).getSavedIntent());
        assertTrue(!shown.isShowing() && ShadowAlertDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("\nreply dsh/phone presentPrompt: {\"decision\":\"allowOnce\",\"presented\":\"app\",\"reason\":null}", side.next(2000));
        side.run(String.format(ask, "r2", 41));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("\nreply dsh/phone presentPrompt: {\"decision\":\"deny\",\"presented\":\"app\",\"reason\":null}", side.next(2000));
        side.run(String.format(ask, "r3", 41));
        assertEquals("reply dsh/phone cancelPrompt: true"
                + "\nreply dsh/phone presentPrompt: {\"decision\":\"stop\",\"presented\":\"app\",\"reason\":\"cancelled\"}",
                side.run("call dsh/phone cancelPrompt {\"requestId\":\"r3\"}"));
        side.run(String.format(ask, "r4", 41));
        ShadowLooper.idleMainLooper(30001L, TimeUnit.MILLISECONDS);
        assertEquals("\nreply dsh/phone presentPrompt: {\"decision\":\"timeout\",\"presented\":\"app\",\"reason\":\"timeout\"}", side.next(2000));
        assertTrue(side.run(String.format(ask, "r5", 99)).endsWith("\"reason\":\"stale\"}"));
        assertTrue(side.run("call dsh/phone presentPrompt {\"requestId\":\"r6\",\"taskId\":41}").endsWith("\"reason\":\"invalid\"}"));
    }

    @Test
    public void workerThreadConfirmationsWaitForTheAnswerInTheAppOrTheOverlay() throws Exception {
        side.run("call dsh/phone setEnabled {\"enabled\": true}");
        PhoneA11yService service = side.a11y(null);
        PhoneController control = PhoneController.INSTANCE.get(RuntimeEnvironment.getApplication());
        TaskTracker tracker = task(51).tracker;
        ConfirmRequest spec = new ConfirmRequest("Open the app?", "Mail", "com.example.mail", false, 5000L, false,
                tracker.handleFor(51L), null);
        assertEquals(PermissionChoice.UNAVAILABLE, control.promptCoordinator.requestConfirmation(tracker, "a", spec));

        FutureTask<PermissionChoice> inApp = new FutureTask<>(() -> control.promptCoordinator.requestConfirmation(tracker, "a", spec));
        new Thread(inApp).start();
        AlertDialog dialog = null;
        for (int i = 0; i < 300 && dialog == null; i++) {
            ShadowLooper.idleMainLooper();
            dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            Thread.sleep(10);
        }
        assertEquals("[a]\nOpen the app?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals(PermissionChoice.STOP, answer(inApp));

        OverlayController overlay = service.overlayController;
        FutureTask<PermissionChoice> onOverlay = new FutureTask<>(() -> overlay.confirm2(spec));
        new Thread(onOverlay).start();
        for (int i = 0; i < 300 && overlay.confirmWindow == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper(700L, TimeUnit.MILLISECONDS);
        View allow = find((View) overlay.confirmWindow.first, DelayedButton.class);
        allow.performClick();
        assertEquals(PermissionChoice.ALLOW_ONCE, answer(onOverlay));
    }

    @Test
    public void focusInputTypesOnceIntoTheFocusedFieldAndIsRefusedAfterwards() throws Exception {
        side.run("a11y {\"class\":\"android.widget.FrameLayout\",\"package\":\"com.example.mail\",\"children\":["
                + "{\"class\":\"android.widget.EditText\",\"text\":\"Hi\",\"editable\":true,\"focused\":true}]}");
        PhoneA11yService service = PhoneA11yService.instance;
        // the service's own input method (its config's flagInputMethodEditor), bound to the focused field
        Field method = AccessibilityService.class.getDeclaredField("mInputMethod");
        method.setAccessible(true);
        method.set(service, new InputMethod(service));
        shadowOf(service).startInput(new EditorInfo());
        InputMethod.AccessibilityInputConnection connection = service.getInputMethod().getCurrentInputConnection();
        ShadowAccessibilityInputConnection ic = Shadow.extract(connection);
        ic.setSurroundingTextCallback((before, after, flags) -> ic.getCommitTextArguments().isEmpty()
                ? new SurroundingText("Hi", 2, 2, 0) : new SurroundingText("Hi there", 8, 8, 0));
        PhoneA11yController a11y = service.session;
        AccessibilityNodeInfo field = service.getRootInActiveWindow().getChild(0);
        FocusRequest request = new FocusRequest(new NodeHandle(PhoneA11yController.capture(field)), a11y.observe(false, false), field, 2, 2, "to");
        a11y.pendingFocus = request;
        FocusInputSession input = new FocusInputSession(a11y, request, new InputGate(service, connection, 2, 2, new TextSample(2, 2, 0, "Hi")));
        ShadowLooper.idleMainLooper(400L, TimeUnit.MILLISECONDS); // the screen has settled
        FutureTask<ActionResult> typed = new FutureTask<>(() -> input.submitText(" there", () -> true));
        new Thread(typed).start();
        ActionResult result = typed.get(10, TimeUnit.SECONDS);
        assertTrue(result.message, result.ok);
        assertEquals("{detail=to, target=android.widget.EditText, verified=true}", String.valueOf(result.detail));
        assertFalse(input.submitText(" there", () -> true).ok);
        String committed = String.valueOf(ic.getCommitTextArguments());
        assertTrue(committed, committed.startsWith("[CommitTextArgs{text= there, newCursorPosition=1,") && committed.indexOf("Args{") == committed.lastIndexOf("Args{"));
    }

    /** The worker's answer, while the main looper runs. */
    private static PermissionChoice answer(FutureTask<PermissionChoice> asked) throws Exception {
        for (int i = 0; i < 500 && !asked.isDone(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return asked.get(0, TimeUnit.SECONDS);
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
