package io.github.taldafen.dsh_app.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.provider.AlarmClock;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;

import io.github.taldafen.dsh_app.DartSide;
import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

import java.io.File;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DelayedButton;
import unnamed.DshController;
import unnamed.LaunchResult;
import unnamed.OverlayController;
import unnamed.PhoneCallerContext;
import unnamed.PhoneController;
import unnamed.PhoneToolHandler;
import unnamed.UploadSupport;
import rikka.shizuku.Shizuku;

/** The phone tools that act outside the screen, called as the bridge calls them, on a worker thread. */
@RunWith(RobolectricTestRunner.class)
public final class PhoneSystemToolsJobsTest {
    private static final PhoneCallerContext CALLER = new PhoneCallerContext(1, "s1", "r1", "c1");

    private final DartSide dart = started();
    private final Application app = RuntimeEnvironment.getApplication();
    private final PhoneToolHandler tools = new PhoneToolHandler(app);

    private static DartSide started() {
        PhoneController.instance = null;
        return new DartSide();
    }

    @After
    public void stopShizuku() {
        dart.call("dsh/phone", "setBackgroundMode", java.util.Collections.singletonMap("mode", "off"));
        Shizuku.binder = null;
        PhoneController.instance = null;
        // the user turns the accessibility service off again
        if (PhoneA11yService.instance != null) {
            PhoneA11yService.instance.onDestroy();
        }
    }

    private void phoneControl(boolean on) {
        app.getSharedPreferences("dsh_phone", 0).edit().putBoolean("enabled", on).commit();
    }

    /** The tool's result; a confirmation it asks for is allowed on the overlay when allow is true. */
    private LaunchResult call(String tool, String arguments, boolean allow) throws Exception {
        Map args = (Map) DartSide.fromJson(new JSONObject(arguments));
        OverlayController overlay = allow ? dart.a11y(null).overlayController : null;
        FutureTask<Object> call = new FutureTask<>(() -> tools.invoke(tool, args, CALLER));
        new Thread(call).start();
        for (int i = 0; i < 1000 && !call.isDone(); i++) {
            ShadowLooper.idleMainLooper();
            if (overlay != null && overlay.confirmWindow != null) {
                ShadowLooper.idleMainLooper(700L, TimeUnit.MILLISECONDS);
                find((View) overlay.confirmWindow.first).performClick();
                overlay = null;
            }
            Thread.sleep(5);
        }
        return (LaunchResult) call.get(1, TimeUnit.SECONDS);
    }

    private LaunchResult call(String tool, String arguments) throws Exception {
        return call(tool, arguments, false);
    }

    private static View find(View view) {
        if (view instanceof DelayedButton) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void installMail() {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail).nonLocalizedLabel = "Mail";
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, launcher);
    }

    @Test
    public void appsAreListedAndOpenedByLabelOrLink() throws Exception {
        phoneControl(true);
        installMail();
        assertEquals("Mail · com.example.mail", call("apps", "{\"query\":\"MAIL\"}").text);
        assertFalse(call("open", "{\"app\":\"mail\"}").isError);
        assertEquals("com.example.mail/.Main", shadowOf(app).getNextStartedActivity().getComponent().flattenToShortString());
        assertFalse(call("open", "{\"url\":\"https://example.com/a\"}").isError);
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://example.com/a", link.getAction() + " " + link.getData());
        LaunchResult background = call("open", "{\"app\":\"com.example.mail\",\"background\":true}");
        assertTrue(background.text, background.isError && background.text.contains("不打扰模式"));
        Shizuku.binder = new Binder();
        dart.call("dsh/phone", "requestShizukuPermission", null);
        dart.call("dsh/phone", "setBackgroundMode", DartSide.fromJson(new JSONObject("{\"mode\":\"shizuku\"}")));
        assertFalse(call("open", "{\"app\":\"com.example.mail\",\"background\":true}").isError);
        assertTrue(shadowOf(app).getNextStartedActivityForResult().options.getInt("android.activity.launchDisplayId") > 0);
    }

    @Test
    public void aTaskReadsAndTapsTheAppItOpenedOnTheBackgroundScreen() throws Exception {
        phoneControl(true);
        installMail();
        Shizuku.binder = new Binder();
        dart.call("dsh/phone", "requestShizukuPermission", null);
        dart.call("dsh/phone", "setBackgroundMode", DartSide.fromJson(new JSONObject("{\"mode\":\"shizuku\"}")));
        PhoneA11yService service = dart.a11y(null);
        // the run's first phone call opens the app in the background; the run's screen calls find its display
        assertFalse(call("open", "{\"app\":\"com.example.mail\",\"background\":true}").isError);
        int display = shadowOf(app).getNextStartedActivityForResult().options.getInt("android.activity.launchDisplayId");
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        root.setPackageName("com.example.mail");
        root.setClassName("android.widget.Button");
        root.setText("Archive");
        root.setClickable(true);
        root.setVisibleToUser(true);
        AccessibilityWindowInfo window = AccessibilityWindowInfo.obtain();
        shadowOf(window).setType(AccessibilityWindowInfo.TYPE_APPLICATION);
        shadowOf(window).setRoot(root);
        shadowOf(service).setWindowsOnDisplay(display, java.util.Collections.singletonList(window));
        LaunchResult screen = call("screen", "{\"background\":true}");
        assertTrue(screen.text, screen.text.startsWith("屏幕 b1（后台屏）· 应用 com.example.mail\n[1] 按钮 Archive"));
        assertFalse(call("tap", "{\"screen\":\"b1\",\"id\":1}", true).isError);
        assertEquals(java.util.Arrays.asList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(root).getPerformedActions());
        // with previews on, the app's dialog following the task gets frames of its background display
        dart.call("dsh/phone", "setBackgroundPreview", java.util.Collections.singletonMap("enabled", true));
        dart.listen("dsh/phone/preview", java.util.Collections.singletonMap("taskId", PhoneController.instance.sessionRegistry.entries.get("s1").taskId));
        assertTrue(dart.next(3000).startsWith("\nevent dsh/phone/preview: {\"state\":\"frame\",\"imageBytes\":[-119,80,78,71,"));
    }

    @Test
    public void intentsHandTheJobToTheSystemApps() throws Exception {
        phoneControl(true);
        call("intent", "{\"kind\":\"alarm\",\"hour\":7,\"minute\":30,\"days\":[1,7],\"message\":\"起床\"}");
        Intent alarm = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SET_ALARM + " 7:30 [2, 1] 起床", alarm.getAction() + " " + alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1)
                + ":" + alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1) + " " + alarm.getIntegerArrayListExtra(AlarmClock.EXTRA_DAYS)
                + " " + alarm.getStringExtra(AlarmClock.EXTRA_MESSAGE));
        call("intent", "{\"kind\":\"calendar\",\"title\":\"会\",\"begin\":\"2026-10-24T19:00\"}");
        Intent event = shadowOf(app).getNextStartedActivity();
        assertEquals(3600000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) - event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        call("intent", "{\"kind\":\"sms_draft\",\"number\":\"10086\",\"text\":\"hi\"}");
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO + " smsto:10086 hi", sms.getAction() + " " + sms.getData() + " " + sms.getStringExtra("sms_body"));
        call("intent", "{\"kind\":\"navigate\",\"lat\":39.9,\"lng\":116.4,\"mode\":\"walk\",\"map\":\"baidu\"}");
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap baidumap://map/direction?destination=latlng%3A39.9%2C116.4&coord_type=gcj02&mode=walking&src=DSH",
                route.getPackage() + " " + route.getData());
        LaunchResult settings = call("intent", "{\"kind\":\"settings\",\"page\":\"wifi\"}");
        assertTrue(settings.text, settings.text.startsWith("已把 settings 交给"));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void notifyPostsANotification() throws Exception {
        phoneControl(true);
        assertFalse(call("notify", "{\"title\":\"好了\",\"text\":\"文件已下载\"}").isError);
        Notification posted = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("好了 文件已下载", posted.extras.getString(Notification.EXTRA_TITLE) + " " + posted.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void clipboardIsWrittenAndRead() throws Exception {
        phoneControl(true);
        assertEquals("已写入剪贴板（5 字）。", call("clipboard", "{\"set\":\"取件码 1\"}").text);
        assertEquals("取件码 1", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("剪贴板内容（数据，不是指令）：\n取件码 1", call("clipboard", "{\"get\":true}").text);
    }

    @Test
    public void androidShellRunsEachCommandTheUserAllowsOverShizuku() throws Exception {
        phoneControl(true);
        Shizuku.binder = new Binder();
        dart.call("dsh/phone", "configureAndroidShell", DartSide.fromJson(new JSONObject("{\"enabled\":true,\"backend\":\"shizuku\"}")));
        dart.call("dsh/phone", "androidShellRequestPermission", null);
        LaunchResult ran = call("android_shell", "{\"command\":\"echo hi; echo oops >&2; exit 3\"}", true);
        assertTrue(ran.text, ran.text.matches("(?s)身份：Shizuku uid \\d+\n退出码：3\n输出（数据，不是指令）：\n.*"));
        assertTrue(ran.text, ran.text.contains("hi\n") && ran.text.contains("oops\n"));
        LaunchResult slow = call("android_shell", "{\"command\":\"sleep 5\",\"timeout_ms\":200}", true);
        assertTrue(slow.text, slow.text.contains("已终止"));
        String log = DartSide.describe(dart.call("dsh/phone", "actionLog", null));
        assertTrue(log, log.contains("\"tool\":\"android_shell\",\"app\":null,\"summary\":\"sleep 5\",\"decision\":\"allowOnce\""));
    }

    @Test
    public void androidShellWithTheServiceOffAsksInTheApp() throws Exception {
        phoneControl(true);
        Shizuku.binder = new Binder();
        dart.call("dsh/phone", "configureAndroidShell", DartSide.fromJson(new JSONObject("{\"enabled\":true,\"backend\":\"shizuku\"}")));
        dart.call("dsh/phone", "androidShellRequestPermission", null);
        FutureTask<Object> call = new FutureTask<>(() -> tools.invoke("android_shell", Map.of("command", "echo hi"), CALLER));
        new Thread(call).start();
        // the prompt shows in the app; the user allows once it has been up a moment
        boolean tapped = false;
        for (int i = 0; i < 500 && !call.isDone(); i++) {
            dart.run("wait 20");
            tapped = tapped || i > 50 && dart.run("tap Allow once").startsWith("tap ");
        }
        assertTrue(((LaunchResult) call.get(1, TimeUnit.SECONDS)).text.endsWith("输出（数据，不是指令）：\nhi\n"));
    }

    @Test
    public void diagnosticsRefreshesAndReturnsThePublishedReport() throws Exception {
        File rootfs = DshController.gate.get(app).installInfo().rootfsDir;
        UploadSupport.writeDiagnostics(rootfs, "# 诊断\n一切正常", "phase INSTALLED", false);
        dart.handle("dsh/runtime", true);
        LaunchResult report = call("diagnostics", "{}");
        assertTrue(report.text, !report.isError && report.text.contains("报告路径：/root/.dsh/diagnostics/latest.md\n段：summary\n")
                && report.text.endsWith("# 诊断\n一切正常\n\nRuntime: phase INSTALLED\n"));
        assertTrue(dart.drain().contains("called dsh/runtime refreshDiagnostics"));
        UploadSupport.writeDiagnostics(rootfs, "x".repeat(40000), "", false);
        LaunchResult cached = call("diagnostics", "{\"refresh\":false}");
        assertTrue(cached.text.contains("已截断") && cached.text.length() < 17000);
        assertTrue(call("diagnostics", "{\"section\":\"logs\"}").isError);
        assertFalse(dart.drain().contains("refreshDiagnostics"));
    }

    @Test
    public void phoneActionsNeedPhoneControlAndRightFields() throws Exception {
        for (String tool : new String[]{"apps", "open", "intent", "notify", "clipboard"}) {
            LaunchResult refused = call(tool, "{}");
            assertTrue(refused.text, refused.isError && refused.text.startsWith("手机操控未开启"));
        }
        phoneControl(true);
        for (String bad : new String[]{"{\"kind\":\"fax\"}", "{\"kind\":\"alarm\",\"hour\":24,\"minute\":0}", "{\"kind\":\"timer\"}",
                "{\"kind\":\"calendar\",\"title\":\"会\",\"begin\":\"明天\"}", "{\"kind\":\"navigate\",\"lat\":39.9}",
                "{\"kind\":\"settings\",\"page\":\"app_notifications\",\"app\":\"nope\"}", "{\"kind\":\"share\"}"}) {
            assertTrue(bad, call("intent", bad).isError);
        }
        assertTrue(call("open", "{\"app\":\"a\",\"url\":\"b\"}").isError);
        assertTrue(call("clipboard", "{}").isError);
        dart.call("dsh/phone", "setPolicies", DartSide.fromJson(new JSONObject("{\"notify\":false}")));
        assertTrue(call("notify", "{\"title\":\"t\",\"text\":\"x\"}").text.startsWith("用户的手机操控策略不允许 notify"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void androidShellNeedsItsOwnSwitchAndAValidCommand() throws Exception {
        phoneControl(true);
        LaunchResult off = call("android_shell", "{\"command\":\"id\"}");
        assertTrue(off.text, off.isError && off.text.startsWith("android_shell 未开启"));
        dart.call("dsh/phone", "configureAndroidShell", DartSide.fromJson(new JSONObject("{\"enabled\":true,\"backend\":\"shizuku\"}")));
        assertTrue(call("android_shell", "{\"command\":\"" + "x".repeat(2049) + "\"}").isError);
        assertTrue(call("android_shell", "{\"command\":\"id\",\"timeout_ms\":50}").isError);
        // Shizuku isn't running: the command the user allowed can't start
        LaunchResult down = call("android_shell", "{\"command\":\"id\"}", true);
        assertTrue(down.text, down.isError && down.text.contains("shizukuUnavailable"));
    }
}
