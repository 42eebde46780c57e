package io.github.taldafen.dsh_app.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.InputMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.SurroundingText;
import android.widget.TextView;

import io.github.taldafen.dsh_app.DartSide;
import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityInputConnection;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ActionRecord;
import unnamed.ActionType;
import unnamed.CallStatus;
import unnamed.GridPosition;
import unnamed.LaunchResult;
import unnamed.OverlayController;
import unnamed.PhoneCallerContext;
import unnamed.PhoneController;
import unnamed.PhoneToolHandler;
import unnamed.RecordEntry;
import unnamed.Step;

/** The screen tools of a phone task, called as the bridge calls them once phone control is on and the service connected. */
@RunWith(RobolectricTestRunner.class)
public final class PhoneScreenToolsJobsTest {
    private static final String MAIL = "{\"class\":\"android.widget.FrameLayout\",\"package\":\"com.example.mail\",\"children\":["
            + "{\"class\":\"android.widget.TextView\",\"text\":\"Inbox\"},"
            + "{\"class\":\"android.widget.EditText\",\"text\":\"Hi\",\"hint\":\"To\",\"editable\":true,\"focused\":true},"
            + "{\"class\":\"android.widget.EditText\",\"hint\":\"短信验证码\",\"editable\":true},"
            + "{\"class\":\"android.widget.Button\",\"text\":\"Archive\",\"clickable\":true,\"bounds\":[0,100,200,160]},"
            + "{\"class\":\"androidx.recyclerview.widget.RecyclerView\",\"scrollable\":true,\"bounds\":[0,200,1080,2000],\"children\":["
            + "{\"class\":\"android.widget.TextView\",\"text\":\"Mail 1\"},{\"class\":\"android.widget.TextView\",\"text\":\"Mail 2\"}]}]}";

    private final DartSide side = new DartSide();
    private final PhoneToolHandler tools = new PhoneToolHandler(RuntimeEnvironment.getApplication());
    private final PhoneA11yService service;

    public PhoneScreenToolsJobsTest() throws Exception {
        side.run("call dsh/phone setEnabled {\"enabled\": true}");
        side.run("a11y " + MAIL);
        service = PhoneA11yService.instance;
    }

    /** Calls a tool from a bridge thread while the main looper runs; answers a confirmation with the button labelled answer. */
    private LaunchResult call(String tool, String answer, Object... arguments) throws Exception {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < arguments.length; i += 2) {
            args.put((String) arguments[i], arguments[i + 1]);
        }
        FutureTask<Object> called = new FutureTask<>(() -> tools.invoke(tool, args,
                new PhoneCallerContext(1, "session", "run", "call")));
        new Thread(called).start();
        OverlayController overlay = service.overlayController;
        for (int i = 0; i < 500 && !called.isDone(); i++) {
            ShadowLooper.idleMainLooper(100L, TimeUnit.MILLISECONDS);
            if (answer != null && overlay.confirmWindow != null) {
                ShadowLooper.idleMainLooper(700L, TimeUnit.MILLISECONDS);
                find((View) overlay.confirmWindow.first, answer).performClick();
                answer = null;
            }
            // the system plays each gesture the tool dispatched to its end
            List<ShadowAccessibilityService.GestureDispatch> sent = shadowOf(service).getGesturesDispatched();
            while (!sent.isEmpty()) {
                ShadowAccessibilityService.GestureDispatch gesture = sent.remove(0);
                gesture.callback().onCompleted(gesture.description());
            }
            Thread.sleep(5);
        }
        return (LaunchResult) called.get(0, TimeUnit.SECONDS);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private AccessibilityNodeInfo node(int child) {
        return service.getRootInActiveWindow().getChild(child);
    }

    private static ActionRecord lastAction() {
        return PhoneController.INSTANCE.get(RuntimeEnvironment.getApplication()).actionLog.entries.peekFirst();
    }

    @Test
    public void screenListsTheNumberedElementsWithoutSecretsAndNotesAMissingScreenshot() throws Exception {
        LaunchResult screen = call("screen", null, "detail", true, "image", true);
        assertEquals("屏幕 s1（主屏）· 应用 com.example.mail\n[1] 文字 Inbox @0,0,100,100\n[2] 输入框 Hi（提示：To） @0,0,100,100\n"
                + "[3] 输入框（密码/验证码/支付框，内容不显示）（提示：短信验证码） @0,0,100,100\n[4] 按钮 Archive @0,100,200,160\n"
                + "[5] 列表 @0,200,1080,2000\n[6] 文字 Mail 1 @0,0,100,100\n[7] 文字 Mail 2 @0,0,100,100\n"
                + "（这次没有附截图：系统或安全限制不允许截屏）", screen.text);
        assertNull(screen.image);
        assertTrue(call("screen", null).text.startsWith("屏幕 s2（主屏）"));
    }

    @Test
    public void tapClicksOnceTheUserAllowedTheAppAndAnswersTheNewScreen() throws Exception {
        side.run("call dsh/phone setSkillSavePrompt {\"enabled\": true}");
        call("screen", null);
        // in the task, an opening answers with the screen read again
        assertTrue(call("open", null, "url", "https://example.com/inbox").text.contains("。\n\n屏幕 s2（主屏）"));
        LaunchResult tap = call("tap", "Allow in this app", "screen", "s2", "id", 4);
        assertTrue(tap.text, tap.text.startsWith("已点「Archive」。\n\n屏幕 s3（主屏）· 应用 com.example.mail\n[1] 文字 Inbox"));
        assertEquals(Arrays.asList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(node(3)).getPerformedActions());
        assertEquals("allowApp", lastAction().decision);
        Step step = (Step) ((RecordEntry) ((LinkedHashMap) PhoneController.INSTANCE.get(RuntimeEnvironment.getApplication())
                .recorder.holder).values().iterator().next()).steps.get(1);
        assertEquals(ActionType.TAP + " " + CallStatus.RETURNED_OK, step.action + " " + step.receipt);
        // the app is allowed for the task: the next tap asks nothing
        // the screen after it is the one before: ChangeReport says so
        LaunchResult held = call("tap", null, "screen", "s3", "id", 4, "long", true);
        assertTrue(held.text, held.text.startsWith("已长按「Archive」。\n\n屏幕 s4") && held.text.endsWith("相同，编号不变）"));
        // the run's end keeps the recorded steps: the app drafts a skill from them
        GridPosition run = PhoneController.INSTANCE.get(RuntimeEnvironment.getApplication()).recording;
        PhoneController.INSTANCE.get(RuntimeEnvironment.getApplication()).finishTask(null, "session", "run", null, false, null, null);
        String draft = side.run("call dsh/phone skillDraft {\"taskId\":" + run.taskId + ",\"generation\":" + run.generation + ",\"confirmed\":true}");
        assertTrue(draft, draft.startsWith("reply dsh/phone skillDraft: {\"kind\":\"shown\"") && draft.contains("\"stepOrder\":[1,2,3]"));
    }

    @Test
    public void typeReplacesTheFieldsTextThroughTheFocusedInputAndSubmits() throws Exception {
        Field method = AccessibilityService.class.getDeclaredField("mInputMethod");
        method.setAccessible(true);
        method.set(service, new InputMethod(service));
        shadowOf(service).startInput(new EditorInfo());
        ShadowAccessibilityInputConnection input = Shadow.extract(service.getInputMethod().getCurrentInputConnection());
        input.setSurroundingTextCallback((before, after, flags) -> input.getCommitTextArguments().isEmpty()
                ? new SurroundingText("Hi", 0, 2, 0) : new SurroundingText("Bob", 3, 3, 0));
        call("screen", null);
        LaunchResult typed = call("type", "Allow once", "screen", "s1", "id", 2, "text", "Bob", "submit", true);
        assertTrue(typed.text, typed.text.startsWith("已在「To」输入。已尝试一次焦点输入；有限回读的局部文字与光标位置一致"));
        assertTrue(typed.text, typed.text.contains("已按回车/发送。\n\n屏幕 s2"));
        assertEquals("[Pair{0 2}]", String.valueOf(input.getSetSelections().subList(0, 1)));
        assertTrue(String.valueOf(input.getCommitTextArguments()).startsWith("[CommitTextArgs{text=Bob, newCursorPosition=1,"));
        assertEquals(2, input.getKeyEvents().size());
    }

    @Test
    public void scrollMovesTheMainListWhenNoneIsNamed() throws Exception {
        call("screen", null);
        LaunchResult scrolled = call("scroll", null, "screen", "s1", "direction", "down");
        assertTrue(scrolled.text, scrolled.text.startsWith("已向 down 滚动 [5]。\n\n屏幕 s2"));
        assertEquals(Arrays.asList(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD), shadowOf(node(4)).getPerformedActions());
    }

    @Test
    public void collectScrollsTheListAndGathersItsEntriesOnce() throws Exception {
        call("screen", null);
        LaunchResult list = call("collect", null, "screen", "s1", "list", 5, "max_pages", 3);
        assertEquals("列表 [5] 共 2 条（翻到了 3 页的上限；列表已滚动，操作前先用 screen 重新读屏）：\n1. Mail 1\n2. Mail 2\n", list.text);
        assertEquals(2, shadowOf(node(4)).getPerformedActions().size());
        assertTrue(call("collect", null, "screen", "s1", "list", 5).text.startsWith("屏幕号 s1 已过期："));
        call("screen", null);
        assertTrue(call("collect", null, "screen", "s2", "list", 5, "until", "Mail 2").text.contains("（出现了「Mail 2」）"));
    }

    @Test
    public void theScreenTurningOffLeavesTheServiceConnected() throws Exception {
        call("screen", null);
        side.run("intent unnamed.CommandReceiver android.intent.action.SCREEN_OFF");
        assertTrue(side.run("call dsh/phone testScreen").contains("{\"ok\":true,"));
        assertTrue(call("screen", null).text.startsWith("屏幕 s2（主屏）"));
    }

    @Test
    public void keyPressesTheSystemKeyAndAnswersTheNewScreen() throws Exception {
        LaunchResult back = call("key", null, "key", "back");
        assertTrue(back.text, back.text.startsWith("已按 back 键。\n\n屏幕 s1"));
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void tapXyNeedsAScreenshotTheTaskReturned() throws Exception {
        call("screen", null, "image", true);
        LaunchResult tap = call("tap_xy", null, "observation", "s1", "x", 10, "y", 10);
        assertTrue(tap.isError);
        assertEquals("observation s1 不是本任务最近一次实际返回截图的屏幕号（还没有返回过截图）：先用 screen image:true 重读。", tap.text);
        assertTrue(shadowOf(service).getGesturesDispatched().isEmpty());
    }

    @Test
    public void staleScreensTheBackgroundSecretFieldsAndPolicyRefusalsAreRefused() throws Exception {
        side.run("call dsh/phone setPolicies {\"key\": false}");
        call("screen", null);
        call("screen", null);
        assertEquals("屏幕号 s1 已过期（最近一次返回的是 s2）：编号只在最新的屏幕有效，先用 screen 重新读屏。",
                call("tap", null, "screen", "s1", "id", 4).text);
        assertEquals("后台屏不可用：后台屏已释放。请用户在主屏完成操作，继续前先重新读取主屏。", call("tap", null, "screen", "b2", "id", 4).text);
        assertTrue(call("screen", null, "background", true).isError);
        LaunchResult secret = call("type", null, "screen", "s2", "id", 3, "text", "123456");
        assertEquals("[3] 是密码、验证码或支付框：不代为输入。用 handoff 请用户自己填。", secret.text);
        assertTrue(secret.isError);
        assertEquals("用户的手机操控策略不允许 key：这一步没有执行，换别的方式或 handoff。", call("key", null, "key", "home").text);
        assertTrue(shadowOf(service).getGlobalActionsPerformed().isEmpty());
        assertTrue(shadowOf(node(3)).getPerformedActions().isEmpty());
    }

    @Test
    public void eachStepInTheSystemsSettingsIsConfirmed() throws Exception {
        side.run("a11y {\"class\":\"android.widget.FrameLayout\",\"package\":\"com.android.settings\",\"children\":["
                + "{\"class\":\"android.widget.Button\",\"text\":\"Wi-Fi\",\"clickable\":true}]}");
        call("screen", null);
        // the confirmation offers no allowance for the whole app
        FutureTask<Object> tap = new FutureTask<>(() -> tools.invoke("tap", Map.of("screen", "s1", "id", 1),
                new PhoneCallerContext(1, "session", "run", "call")));
        new Thread(tap).start();
        OverlayController overlay = service.overlayController;
        for (int i = 0; i < 300 && overlay.confirmWindow == null; i++) {
            ShadowLooper.idleMainLooper(100L, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        ShadowLooper.idleMainLooper(700L, TimeUnit.MILLISECONDS);
        assertNull(find((View) overlay.confirmWindow.first, "Allow in this app"));
        find((View) overlay.confirmWindow.first, "Allow once").performClick();
        for (int i = 0; i < 300 && !tap.isDone(); i++) {
            ShadowLooper.idleMainLooper(100L, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertTrue(((LaunchResult) tap.get()).text.startsWith("已点「Wi-Fi」"));
    }

    @Test
    public void aStepTheUserDeniesIsNotTakenAndIsLogged() throws Exception {
        call("screen", null);
        LaunchResult denied = call("tap", "Don't allow", "screen", "s1", "id", 4);
        assertTrue(denied.isError);
        assertEquals("用户拒绝了这一步（要点「Archive」吗？）：没有执行。不要重试同一步，换别的方式或 handoff。", denied.text);
        assertTrue(shadowOf(node(3)).getPerformedActions().isEmpty());
        assertEquals("deny", lastAction().decision);
    }
}
