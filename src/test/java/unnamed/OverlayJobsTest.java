package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import io.github.taldafen.dsh_app.DartSide;
import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The overlay jobs: the task capsule, card, ball and rim, the confirm and handoff windows, and the
 * desktop pet as PetOverlayService shows it. The capsule tests drive the OverlayController the
 * connected PhoneA11yService holds, as a task's first tool call does (PhoneTaskJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public final class OverlayJobsTest {
    static List<View> windows() {
        WindowManager manager = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        return ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews();
    }

    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    static <T> FutureTask<T> onWorker(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        return task;
    }

    static View find(View view, String text) {
        return OverlayController.findViewWithText(view, text);
    }

    static PhoneA11yService service;

    /** Android takes the services down after each test, so no window or static state outlives it. */
    @After
    public void tearDown() {
        if (service != null) {
            service.onDestroy();
            service = null;
        }
        PetOverlayController.stop();
        PetOverlayController.channel = null;
    }

    /** The accessibility service connects as Android connects it; its overlay shows a task's capsule. */
    static OverlayController capsule() throws Exception {
        PhoneA11yService.instance = null; // one an earlier test connected, in its own application
        service = new DartSide().a11y(null);
        OverlayController overlay = service.overlayController;
        overlay.task = new TaskInfo("Booking a table", false);
        overlay.createCapsule();
        idle(500);
        return overlay;
    }

    @Test
    public void aRunningTaskShowsTheCapsuleAndTheEdgeRim() throws Exception {
        OverlayController overlay = capsule();
        assertTrue(windows().contains(overlay.capsule.rootFrame));
        assertTrue(windows().contains((View) overlay.rim.overlayView));
        assertEquals(View.VISIBLE, ((View) overlay.rim.overlayView).getVisibility());
        assertEquals("Booking a table", overlay.capsule.titleView.getText().toString());
    }

    @Test
    public void theCapsuleTitleOpensTheCard() throws Exception {
        OverlayController overlay = capsule();
        overlay.capsule.headerLayout.performClick();
        idle(600);
        assertEquals(CardStyle.CARD, overlay.capsule.displayMode);
    }

    @Test
    public void theCardInputSendsItsText() throws Exception {
        OverlayController overlay = capsule();
        overlay.capsule.headerLayout.performClick();
        idle(600);
        overlay.capsule.inputField.setText("for two people");
        overlay.capsule.sendButton.performClick();
        assertEquals("", overlay.capsule.inputField.getText().toString());
        assertFalse(overlay.editing);
    }

    @Test
    public void theCapsuleFoldsIntoTheBallAndATapBringsItBack() throws Exception {
        OverlayController overlay = capsule();
        idle(FoldState.FOLD_DELAY + 2000L);
        assertTrue(overlay.inBallMode);
        assertEquals(View.VISIBLE, overlay.ball.rootLayout.getVisibility());
        assertEquals(View.GONE, overlay.capsule.rootFrame.getVisibility());
        touch(overlay.ball.ballView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(overlay.ball.ballView, MotionEvent.ACTION_UP, 10, 10);
        idle(1000);
        assertFalse(overlay.inBallMode);
        assertEquals(View.VISIBLE, overlay.capsule.rootFrame.getVisibility());
    }

    /** The finger in the capsule window's own coordinates (the start's drag places windows by gravity). */
    @Test
    public void theCapsuleDraggedToTheEdgeBecomesTheBallAndATapBringsItBack() throws Exception {
        OverlayController overlay = capsule();
        int[] at = new int[2];
        overlay.capsule.capsuleLayout.getLocationOnScreen(at);
        View root = overlay.capsule.rootFrame;
        touch(root, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + 20);
        touch(root, MotionEvent.ACTION_MOVE, at[0] - 1200, at[1] + 20);
        touch(root, MotionEvent.ACTION_UP, at[0] - 1200, at[1] + 20);
        idle(1000);
        assertTrue(overlay.inBallMode);
        touch(overlay.ball.ballView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(overlay.ball.ballView, MotionEvent.ACTION_UP, 10, 10);
        idle(1000);
        assertFalse(overlay.inBallMode);
        assertEquals(View.VISIBLE, overlay.capsule.rootFrame.getVisibility());
        assertEquals(1.0f, overlay.capsule.capsuleLayout.getAlpha(), 0.0f); // its status and title show, not a blank ball
    }

    @Test
    public void theBallIsDraggedDocksToAnEdgeAndRemembersItsPlace() throws Exception {
        OverlayController overlay = capsule();
        idle(FoldState.FOLD_DELAY + 2000L);
        FloatingBallController ball = overlay.ball;
        touch(ball.ballView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(ball.ballView, MotionEvent.ACTION_MOVE, 40, 200);
        touch(ball.ballView, MotionEvent.ACTION_MOVE, 60, 400);
        touch(ball.ballView, MotionEvent.ACTION_UP, 60, 400);
        idle(1000);
        SharedPreferences prefs = overlay.service.getSharedPreferences("dsh_phone_overlay", 0);
        assertEquals("right", prefs.getString("ballSide", null));
        IntPoint remembered = capsule().ensureBall().computeClampedPosition();
        assertEquals(remembered.x, ball.layoutParams.x);
        assertEquals(remembered.y, ball.layoutParams.y);
    }

    @Test
    public void aLongPressOnTheBallFillsTheRingAndFires() throws Exception {
        OverlayController overlay = capsule();
        idle(FoldState.FOLD_DELAY + 2000L);
        FloatingBallController ball = overlay.ball;
        touch(ball.ballView, MotionEvent.ACTION_DOWN, 10, 10);
        idle(1200);
        assertEquals(1.0f, ball.ballView.progress, 0.0f);
        assertEquals(TouchState.FIRED, ball.gestureState.holder);
    }

    @Test
    public void aPermissionPromptFromAWorkerShowsTheConfirmWindowAndReturnsTheChoice() throws Exception {
        OverlayController overlay = capsule();
        ConfirmRequest request = new ConfirmRequest("Send the message to Ana?", "Messages", "com.example.messages", true, 30000L, false, null, null);
        assertEquals(PermissionChoice.DENY, overlay.confirm2(request));
        FutureTask<PermissionChoice> answer = onWorker(() -> overlay.confirm2(request));
        until(() -> overlay.confirmWindow != null);
        View window = (View) overlay.confirmWindow.first;
        assertNotNull(find(window, "Send the message to Ana?"));
        idle(700);
        find(window, "Allow once").performClick();
        until(answer::isDone);
        assertEquals(PermissionChoice.ALLOW_ONCE, answer.get());
        until(() -> !window.isAttachedToWindow());
        assertNull(overlay.confirmWindow);
    }

    @Test
    public void theHandoffWindowHandsControlBackOrTimesOut() throws Exception {
        OverlayController overlay = capsule();
        FutureTask<PromptResult> done = onWorker(() -> overlay.awaitDecision("Please log in, then tap done", 60000L, null));
        until(() -> overlay.handoffWindow != null);
        find((View) overlay.handoffWindow.first, "I'm done").performClick();
        until(done::isDone);
        assertEquals(PromptResult.CONTINUE, done.get());
        until(() -> overlay.handoffWindow == null);
        FutureTask<PromptResult> late = onWorker(() -> overlay.awaitDecision("Please log in", 60000L, null));
        until(() -> overlay.handoffWindow != null);
        idle(61000);
        until(late::isDone);
        assertEquals(PromptResult.TIMEOUT, late.get());
    }

    @Test
    public void overlayPreferencesChangeWhatIsShown() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("dsh_phone_overlay", 0).edit()
                .putString("capsuleAnchor", "LEFT").putBoolean("autoFold", false).putFloat("idleOpacity", 0.4f).commit();
        OverlayController overlay = capsule();
        assertEquals(Anchor.LEFT, overlay.capsule.anchor);
        idle(FoldState.FOLD_DELAY + 2000L);
        assertFalse(overlay.inBallMode);
        assertEquals(0.4f, overlay.capsule.panelHost.getAlpha(), 0.001f);
        overlay.prefs.edit().putFloat("idleOpacity", 0.9f).commit();
        idle(1000);
        assertEquals(0.9f, overlay.capsule.panelHost.getAlpha(), 0.001f);
    }

    @Test
    public void unansweredPromptsEndAtTheirDeadlineAndAHandoffWaitsAtLeastFiveSeconds() throws Exception {
        OverlayController overlay = capsule();
        ConfirmRequest request = new ConfirmRequest("Delete the photo?", "Gallery", "com.example.gallery", false, 10000L, false, null, null);
        FutureTask<PermissionChoice> confirm = onWorker(() -> overlay.confirm2(request));
        until(() -> overlay.confirmWindow != null);
        idle(11000);
        until(confirm::isDone);
        assertEquals(PermissionChoice.DENY, confirm.get());
        until(() -> overlay.confirmWindow == null);
        FutureTask<PromptResult> handoff = onWorker(() -> overlay.awaitDecision("Unlock the phone", 2000L, null));
        until(() -> overlay.handoffWindow != null);
        idle(2500);
        assertFalse(handoff.isDone());
        idle(3000);
        until(handoff::isDone);
        assertEquals(PromptResult.TIMEOUT, handoff.get());
    }

    // ── The pet ──────────────────────────────────────────────────────────

    /** Starts PetOverlayService as the system does; the test's Dart side answers the pet's events. */
    static DartSide pet() throws Exception {
        PetOverlayController.stop();
        PetOverlayController.clearSnooze();
        PetOverlayController.dismissBubble();
        PetOverlayController.dockPosition = new DockPosition(Side.RIGHT, 0.0f);
        ShadowSettings.setCanDrawOverlays(true);
        DartSide dart = new DartSide();
        PetOverlayController.channel = new MethodChannel(dart.activity.getFlutterEngine().getDartExecutor(), "pet");
        dart.handle("pet", Map.of("current", Map.of("id", "s1", "label", "Trip plans")));
        dart.run("intent io.github.taldafen.dsh_app.pet.PetOverlayService -");
        return dart;
    }

    @Test
    public void thePetIsShownByItsServiceAndAnswersTapsAndDoubleTaps() throws Exception {
        DartSide dart = pet();
        SpriteDragView view = PetOverlayController.spriteView;
        assertTrue(windows().contains(view));
        assertEquals(48, view.getWidth());
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_UP, 10, 10);
        assertEquals("\ncalled pet tap: {\"side\":\"left\",\"x\":0.5,\"y\":0.5}", dart.next(500));
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_UP, 10, 10);
        idle(10);
        EditorHolder bar = PetOverlayController.askBar;
        assertTrue(windows().contains(bar));
        assertEquals("Trip plans", bar.targetView.getText().toString());
        dart.run("call dsh/pet enable {\"\": false}");
        assertFalse(windows().contains(bar));
    }

    /** The app starts the pet on dsh/pet, pushes a bubble whose prompt is answered there, and stops the pet. */
    @Test
    public void theAppStartsThePetOnItsChannelAndHearsItsAnswers() throws Exception {
        PetOverlayController.clearSnooze();
        ShadowSettings.setCanDrawOverlays(true);
        DartSide dart = new DartSide();
        dart.handle("dsh/pet", Map.of("result", "handled"));
        dart.run("call dsh/pet start");
        SpriteDragView view = PetOverlayController.spriteView;
        assertTrue(windows().contains(view));
        dart.run("call dsh/pet push {\"bubble\": {\"id\": \"b1\", \"text\": \"Run ls?\", \"host\": \"pc\","
                + " \"prompt\": {\"eventId\": \"e1\", \"token\": 7, \"kind\": \"approval\", \"approvable\": true}}}");
        find(PetOverlayController.bubbleView, "Allow").performClick();
        assertEquals("\ncalled dsh/pet answer: {\"host\":\"pc\",\"sessionId\":null,\"eventId\":\"e1\",\"token\":7,"
                + "\"kind\":\"approval\",\"decision\":\"allow\",\"choice\":null}", dart.next(500));
        assertNull(PetOverlayController.bubbleView);
        dart.run("call dsh/pet stop");
        assertFalse(windows().contains(view));
        assertTrue(dart.run("call dsh/pet unsnooze").contains("{\"visibility\":\"hidden\""));
    }

    @Test
    public void thePetIsDraggedAndDocksToTheNearerEdge() throws Exception {
        pet();
        SpriteDragView view = PetOverlayController.spriteView;
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_MOVE, -60, 100);
        touch(view, MotionEvent.ACTION_MOVE, -250, 200);
        touch(view, MotionEvent.ACTION_UP, -250, 200);
        idle(1000);
        assertEquals("left", PetOverlayController.prefs.getString("dockSide", null));
        assertEquals(AnimationUtils.dpToPxInt(view.getContext(), 8), PetOverlayController.layoutParams.x);
    }

    @Test
    public void aLongPressOpensTheRadialMenuAndTheItemUnderTheFingerRuns() throws Exception {
        pet();
        SpriteDragView view = PetOverlayController.spriteView;
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        idle(1000);
        RadialMenuView menu = PetOverlayController.radialMenu;
        assertTrue(windows().contains(menu));
        float[] labelTop = {Float.MAX_VALUE};
        menu.onDraw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labelTop[0] = Math.min(labelTop[0], y + paint.ascent());
            }
        });
        assertTrue(labelTop[0] >= 0 && labelTop[0] < Float.MAX_VALUE); // the top label, Ask, on screen with the pet at the top
        int snooze = menu.getRowCount() - 2;
        assertEquals("snooze", ((MenuRow) menu.rows.get(snooze)).id);
        KeyValue centre = (KeyValue) menu.ringLayout.itemCenters.get(snooze);
        float x = ((Number) centre.x).floatValue();
        float y = ((Number) centre.y).floatValue();
        touch(view, MotionEvent.ACTION_MOVE, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        idle(500);
        assertNull(PetOverlayController.radialMenu);
        assertEquals("snoozed", PetOverlayController.lastReason);
        assertFalse(windows().contains(view));
    }

    /** A long press opens the menu and the finger slides to the item with this id and lifts. */
    static void chooseInMenu(String id) {
        SpriteDragView view = PetOverlayController.spriteView;
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        idle(1000);
        RadialMenuView menu = PetOverlayController.radialMenu;
        for (int i = 0; i < menu.getRowCount(); i++) {
            if (((MenuRow) menu.rows.get(i)).id.equals(id)) {
                KeyValue centre = (KeyValue) menu.ringLayout.itemCenters.get(i);
                touch(view, MotionEvent.ACTION_MOVE, ((Number) centre.x).floatValue(), ((Number) centre.y).floatValue());
                touch(view, MotionEvent.ACTION_UP, ((Number) centre.x).floatValue(), ((Number) centre.y).floatValue());
            }
        }
        idle(500);
    }

    @Test
    public void theMenuSwitchListsTheHostsAndStopNamesThePushedSession() throws Exception {
        DartSide dart = pet();
        dart.handle("pet", Map.of("result", "handled"));
        PetOverlayController.applyPetState(Map.of("host", "local", "sessionId", "s1", "canStop", true, "hosts", List.of(
                Map.of("ref", "local", "label", "This phone", "current", true), Map.of("ref", "pc", "label", "Desk PC", "current", false))));
        chooseInMenu("switch_host");
        RadialMenuView menu = PetOverlayController.radialMenu;
        assertTrue(windows().contains(menu));
        assertEquals("Desk PC", ((MenuRow) menu.rows.get(1)).label);
        chooseInMenu("stop");
        assertEquals("\ncalled pet stop: {\"host\":\"local\",\"sessionId\":\"s1\"}", dart.next(500));
    }

    @Test
    public void theAskBarSendsTheQuestionAndShowsTheReply() throws Exception {
        DartSide dart = pet();
        PetOverlayController.openAskBar(false);
        idle(10);
        EditorHolder bar = PetOverlayController.askBar;
        dart.handle("pet", Map.of("problem", "No connection"));
        bar.input.setText("Where to eat?");
        bar.sendButton.performClick();
        assertTrue(dart.next(500).contains("called pet ask: {\"text\":\"Where to eat?\""));
        assertEquals("No connection", bar.problemView.getText().toString());
        dart.handle("pet", Map.of());
        bar.sendButton.performClick();
        dart.next(500);
        assertNull(PetOverlayController.askBar);
        assertFalse(windows().contains(bar));
    }

    @Test
    public void aReplyForAnEarlierOpeningOfTheAskBarIsDropped() throws Exception {
        pet();
        PetOverlayController.openAskBar(false);
        long earlier = PetOverlayController.sessionCounter;
        PetOverlayController.openAskBar(false);
        EditorHolder bar = PetOverlayController.askBar;
        new InvokeTask(0, earlier, bar).invoke(Map.of("current", Map.of("id", "s0", "label", "Old chat")));
        assertEquals("Trip plans", bar.targetView.getText().toString());
        new InvokeTask(0, PetOverlayController.sessionCounter, bar).invoke(Map.of("current", Map.of("id", "s0", "label", "Old chat")));
        assertEquals("Old chat", bar.targetView.getText().toString());
    }

    @Test
    public void aBubbleIsPlacedBesideThePetWithEachChoiceAsWideAsItsText() throws Exception {
        pet();
        List<String> choices = List.of("Hotel Avenida Palace, by Rossio station, 140 euros a night",
                "Casa do Rio guest house in Alfama, by the river, 95 euros a night", "Skip for now, I will book a place to stay myself");
        PetOverlayController.applyPetState(Map.of("state", "idle", "bubble", Map.of("id", "b1", "kind", "approval", "text", "Where to stay?",
                "prompt", Map.of("eventId", "e1", "kind", "choice", "approvable", true, "choices", choices))));
        idle(10);
        BubbleView bubble = PetOverlayController.bubbleView;
        assertTrue(windows().contains(bubble));
        WindowManager.LayoutParams pet = PetOverlayController.layoutParams;
        WindowManager.LayoutParams beside = PetOverlayController.bubbleLayoutParams;
        assertEquals(pet.x, beside.x + beside.width);
        for (String choice : choices) {
            TextView button = (TextView) find(bubble, choice);
            assertTrue(choice, button.getWidth() >= button.getPaint().measureText(choice));
        }
    }
}
