/*
 * The screen tools of a phone task (screen, collect, tap, type, scroll, key, tap_xy). A reading of
 * a screen gets the next id of the task (its screen's letter and its number: "s7" main, "b3"
 * background); only the newest reading's element numbers may be acted on, and the task keeps that
 * reading's nodes (taskState "reading"), the apps the user allowed for the task ("apps") and the
 * last screenshot handed out ("shot"). Acting tools answer with the new reading; while the run
 * records, each acting step goes to the controller's recorder.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.accessibilityservice.InputMethod;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.hardware.HardwareBuffer;
import android.os.SystemClock;
import android.view.Display;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.SurroundingText;

import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public final class PhoneScreenTools {
    /** Fields whose content is a secret: typing into them is refused and their text is never shown. */
    private static final Pattern SECRET = Pattern.compile(
            "(?i)密码|验证码|校验码|动态码|支付|付款|安全码|卡号|password|passcode|\\bpin\\b|\\botp\\b|captcha|verif|cvv|cvc|card.?num");
    /** Buttons whose tap the user confirms every time. */
    private static final Pattern SENSITIVE = Pattern.compile(
            "(?i)发送|支付|付款|购买|下单|转账|删除|提交|确认|授权|卸载|安装|\\b(send|pay|buy|order|transfer|delete|submit|confirm|install|uninstall)\\b");
    private PhoneScreenTools() {
    }

    /** One reading handed out: its id, its app, its element nodes as read and as live nodes, and its text. */
    static final class Reading {
        final String id;
        final String packageName;
        final List<ViewNode> nodes;
        final List<AccessibilityNodeInfo> infos;
        final Snapshot snapshot;

        Reading(String id, String packageName, List<ViewNode> nodes, List<AccessibilityNodeInfo> infos, Snapshot snapshot) {
            this.id = id;
            this.packageName = packageName;
            this.nodes = nodes;
            this.infos = infos;
            this.snapshot = snapshot;
        }
    }

    /** The last screenshot handed out: the reading it came with, when, its size, and whether a gesture used it. */
    static final class Shot {
        final String screenId;
        final String packageName;
        final long takenAt;
        final int width;
        final int height;
        boolean used;

        Shot(String screenId, String packageName, long takenAt, int width, int height) {
            this.screenId = screenId;
            this.packageName = packageName;
            this.takenAt = takenAt;
            this.width = width;
            this.height = height;
        }
    }

    /** A call refused before it acted: its error result. */
    static final class Refused extends Exception {
        final LaunchResult result;

        Refused(String text) {
            super(text, null, false, false);
            this.result = PhoneToolCall.error(text);
        }
    }

    public static LaunchResult run(PhoneToolCall call, String tool, Map arguments) {
        if (Boolean.FALSE.equals(call.host.getPolicies().state.get(tool))) {
            return PhoneToolCall.error("用户的手机操控策略不允许 " + tool + "：这一步没有执行，换别的方式或 handoff。");
        }
        Screen screen = tool.equals("screen") ? Boolean.TRUE.equals(arguments.get("background")) ? Screen.BACKGROUND : Screen.MAIN
                : ScreenCompanion.fromId(ArgumentReader.asString(arguments.get(tool.equals("tap_xy") ? "observation" : "screen")));
        PhoneSession on = call.host.createSession(screen != null ? screen : Screen.MAIN, call.handle);
        if (on == null) {
            return PhoneToolCall.error(screen == Screen.BACKGROUND
                    ? "后台屏不可用：" + call.host.getBackgroundMessage(Screen.BACKGROUND, call.handle)
                    : "无障碍服务未连接或任务已结束：无法读屏或操作。");
        }
        PhoneA11yController driver = on.driver;
        try {
            switch (tool) {
                case "screen":
                    return read(call, driver, Boolean.TRUE.equals(arguments.get("detail")),
                            Boolean.TRUE.equals(arguments.get("image")), "");
                case "collect":
                    return collect(call, driver, arguments);
                case "tap":
                    return tap(call, driver, arguments);
                case "type":
                    return type(call, driver, arguments);
                case "scroll":
                    return scroll(call, driver, arguments);
                case "key":
                    return key(call, driver, arguments);
                case "tap_xy":
                    return tapXy(call, driver, arguments);
                default:
                    return PhoneToolCall.error("没有这个手机工具：" + tool);
            }
        } catch (Refused refused) {
            return refused.result;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return PhoneToolCall.error("操作被中断，结果未知：先读屏再继续。");
        }
    }

    /** Reads the active window as a new reading of the task; image adds a screenshot when one can be taken. */
    /** The main screen after another tool of the task acted (open), as the task's next reading; null when unreadable. */
    static String readAfter(PhoneToolCall call) {
        PhoneA11yController driver = call.driver();
        try {
            return driver != null ? read(call, driver, false, false, "").text : null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    private static LaunchResult read(PhoneToolCall call, PhoneA11yController driver, boolean detail, boolean image,
            String before) throws InterruptedException {
        synchronized (driver.lock) {
            driver.deadlineMillis = SystemClock.uptimeMillis() + 3000L;
        }
        boolean settled = driver.awaitIdle();
        AccessibilityNodeInfo root = driver.root();
        AtomicInteger readings = (AtomicInteger) call.taskState.computeIfAbsent("readings", key -> new AtomicInteger());
        boolean main = driver.getScreen() == Screen.MAIN;
        String id = (main ? "s" : "b") + readings.incrementAndGet();
        ArrayList<ViewNode> nodes = new ArrayList<>();
        ArrayList<AccessibilityNodeInfo> infos = new ArrayList<>();
        String packageName = null;
        if (root != null) {
            packageName = root.getPackageName() != null ? root.getPackageName().toString() : null;
            elements(PhoneA11yController.capture(root), root, nodes, infos);
        }
        ArrayList<LineEntry> items = new ArrayList<>();
        StringBuilder text = new StringBuilder(before).append("屏幕 ").append(id).append(main ? "（主屏）· 应用 " : "（后台屏）· 应用 ")
                .append(packageName != null ? packageName : "未知").append(settled ? "" : " · 画面仍在变化").append('\n');
        for (int i = 0; i < nodes.size(); i++) {
            String line = line(nodes.get(i), detail);
            items.add(new LineEntry(line, i + 1, nodes.get(i).resourceId != null ? nodes.get(i).resourceId : nodes.get(i).className));
            text.append('[').append(i + 1).append("] ").append(line).append('\n');
        }
        if (nodes.isEmpty()) {
            text.append("（没有读到元素：不表示页面安全；无法核对目标就 handoff）\n");
        }
        Snapshot snapshot = new Snapshot(items, text.toString());
        driver.lastScreenshot = snapshot;
        call.taskState.put("reading", new Reading(id, packageName, nodes, infos, snapshot));
        if (!image) {
            return PhoneToolCall.text(text.toString());
        }
        Bitmap shot = screenshot(driver.service);
        if (shot == null) {
            return PhoneToolCall.text(text + "（这次没有附截图：系统或安全限制不允许截屏）");
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        int width = shot.getWidth();
        int height = shot.getHeight();
        shot.recycle();
        call.taskState.put("shot", new Shot(id, packageName, SystemClock.elapsedRealtime(), width, height));
        return new LaunchResult(text + "（附截图 " + width + "×" + height + "，tap_xy 用 observation " + id + "）",
                false, jpeg.toByteArray(), "image/jpeg");
    }

    /** The nodes that carry something (ViewFilter), in tree order, each with its live node. */
    private static void elements(ViewNode node, AccessibilityNodeInfo info, List<ViewNode> nodes, List<AccessibilityNodeInfo> infos) {
        if (!node.kind.isContainer() && ViewFilter.isIgnorableNode(node)) {
            nodes.add(node);
            infos.add(info);
        }
        int next = 0;
        for (int i = 0; i < info.getChildCount() && next < node.children.size(); i++) {
            AccessibilityNodeInfo child = info.getChild(i);
            if (child != null) {
                elements((ViewNode) node.children.get(next++), child, nodes, infos);
            }
        }
    }

    /** An element's line: its kind, its text (never a secret field's), its hint, its state and with detail its bounds. */
    private static String line(ViewNode node, boolean detail) {
        StringBuilder line = new StringBuilder(kind(node));
        String shown = secret(node) ? null : node.text != null ? node.text : node.contentDescription;
        if (secret(node)) {
            line.append("（密码/验证码/支付框，内容不显示）");
        } else if (shown != null) {
            line.append(' ').append(SystemAppLists.truncateLine(200, shown));
        }
        if (node.editable && node.hintText != null && !node.hintText.equals(node.text)) {
            line.append("（提示：").append(node.hintText).append('）');
        }
        if (!node.enabled) {
            line.append(" 不可用");
        }
        if (node.selected) {
            line.append(" 已选中");
        }
        if (detail) {
            NodeRect b = node.bounds;
            line.append(" @").append(b.left).append(',').append(b.top).append(',').append(b.right).append(',').append(b.bottom);
        }
        return line.toString();
    }

    private static String kind(ViewNode node) {
        return node.editable ? "输入框" : node.scrollable ? "列表" : node.checkable ? "开关"
                : node.className.contains("Tab") ? "标签" : node.clickable || node.longClickable ? "按钮" : "文字";
    }

    private static boolean secret(ViewNode node) {
        return node.password || node.editable && (found(SECRET, node.hintText) || found(SECRET, node.resourceId)
                || found(SECRET, node.contentDescription));
    }

    private static boolean found(Pattern pattern, String text) {
        return text != null && pattern.matcher(text).find();
    }

    /** The task's newest reading, when id names it. */
    private static Reading reading(PhoneToolCall call, Object screen) throws Refused {
        String id = ArgumentReader.asString(screen);
        if (ScreenCompanion.fromId(id) == null) {
            throw new Refused("screen 要填最近一次返回的屏幕号（如 s7）。");
        }
        Reading reading = (Reading) call.taskState.get("reading");
        if (reading == null || !reading.id.equals(id)) {
            throw new Refused("屏幕号 " + id + " 已过期" + (reading != null ? "（最近一次返回的是 " + reading.id + "）" : "")
                    + "：编号只在最新的屏幕有效，先用 screen 重新读屏。");
        }
        return reading;
    }

    /** The element number the argument names in reading (1-based). */
    private static int element(Reading reading, Object id) throws Refused {
        int number = id instanceof Number ? ((Number) id).intValue() : -1;
        if (number < 1 || number > reading.nodes.size()) {
            throw new Refused("屏幕 " + reading.id + " 没有编号 " + id + " 的元素。");
        }
        if (!reading.infos.get(number - 1).refresh()) {
            throw new Refused("[" + number + "] 已不在屏幕上：先用 screen 重新读屏。");
        }
        return number - 1;
    }

    private static String label(ViewNode node) {
        String text = secret(node) ? null : node.editable && node.hintText != null ? node.hintText
                : node.text != null ? node.text : node.contentDescription;
        return text != null ? "「" + SystemAppLists.truncateLine(40, text) + "」" : kind(node);
    }

    /**
     * Asks the user first when the task acts in this app for the first time or the step is sensitive;
     * the decision's wire name, or null when nothing was asked. A step the user didn't allow is refused.
     */
    private static String confirm(PhoneToolCall call, String tool, String packageName, String sentence, boolean sensitive)
            throws Refused {
        Set<String> apps = (Set<String>) call.taskState.computeIfAbsent("apps", key -> ConcurrentHashMap.newKeySet());
        // the system's settings and security apps and the banking apps: each step is confirmed
        sensitive |= SystemAppLists.SYSTEM_PACKAGES.contains(packageName) || SystemAppLists.BANKING_PACKAGES.contains(packageName);
        boolean first = packageName != null && !apps.contains(packageName);
        if (!first && !sensitive) {
            return null;
        }
        String appLabel = packageName;
        try {
            PackageManager packages = call.context.getPackageManager();
            appLabel = packages.getApplicationLabel(packages.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            // the package name stands for the app
        }
        PermissionChoice choice = call.prompts().confirm2(new ConfirmRequest(sentence, appLabel, packageName, first, 30000L,
                first && !sensitive, call.handle, null));
        if (choice == PermissionChoice.ALLOW_APP_FOR_TASK && packageName != null) {
            apps.add(packageName);
        }
        String decision = choice == PermissionChoice.ALLOW_ONCE ? PromptDecision.ALLOW_ONCE.wireName()
                : choice == PermissionChoice.ALLOW_APP_FOR_TASK ? PromptDecision.ALLOW_APP.wireName()
                : choice == PermissionChoice.ALLOW_VISUAL_FOR_TASK ? PromptDecision.ALLOW_VISUAL.wireName()
                : choice == PermissionChoice.DENY ? PromptDecision.DENY.wireName()
                : choice == PermissionChoice.STOP ? PromptDecision.STOP.wireName() : PromptDecision.UNAVAILABLE.wireName();
        if (choice == PermissionChoice.ALLOW_ONCE || choice == PermissionChoice.ALLOW_APP_FOR_TASK
                || choice == PermissionChoice.ALLOW_VISUAL_FOR_TASK) {
            return decision;
        }
        call.controller.actionLog.add(new ActionRecord(System.currentTimeMillis(), tool, packageName, sentence, decision));
        if (choice == PermissionChoice.DENY) {
            throw new Refused("用户拒绝了这一步（" + sentence + "）：没有执行。不要重试同一步，换别的方式或 handoff。");
        }
        if (choice == PermissionChoice.STOP) {
            call.controller.failTask(call.session.tracker, call.handle, "用户在确认时停止");
            throw new Refused("用户停止了手机任务，不要再操作手机。");
        }
        String dnd = call.host.getName();
        throw new Refused("没能请用户确认（确认框无法显示）：这一步没有执行，用 handoff 交给用户。" + (dnd != null ? dnd : ""));
    }

    /**
     * Records an acting step while the run is the controller's recording run (a secret target's
     * text stays out); its handle, or null.
     */
    private static RecordHandle record(PhoneToolCall call, TapInfo info, ViewNode node, String packageName) {
        GridPosition run = call.controller.recording;
        if (run == null || !SnapshotKeys.of(run).equals(SnapshotKeys.of(call.handle))) {
            return null;
        }
        boolean secret = node != null && secret(node);
        NodeInfo target = node == null ? null : new NodeInfo(secret ? "" : node.text != null ? node.text
                : node.contentDescription != null ? node.contentDescription : "", kind(node), secret ? null : node.contentDescription,
                packageName, secret, false, false, Collections.emptyList());
        return call.controller.recorder.recordAction(run, info, target);
    }

    /** Logs the action and settles its recorded step, then answers what it did with the new reading. */
    private static LaunchResult acted(PhoneToolCall call, PhoneA11yController driver, String tool, String packageName,
            String summary, String decision, boolean ok, RecordHandle step) throws InterruptedException {
        call.controller.actionLog.add(new ActionRecord(System.currentTimeMillis(), tool, packageName, summary, decision));
        if (step != null) {
            call.controller.recorder.completeRecord(step, ok, false, decision != null, null);
        }
        Reading previous = (Reading) call.taskState.get("reading");
        read(call, driver, false, false, summary + "\n\n");
        Reading current = (Reading) call.taskState.get("reading");
        // the new screen as ChangeReport tells it against the one read before
        String screen = ChangeReport.describeChange("项", previous != null ? previous.snapshot : null, current.id, current.snapshot,
                true, false);
        return ok ? PhoneToolCall.text(screen) : PhoneToolCall.error(screen);
    }

    private static LaunchResult tap(PhoneToolCall call, PhoneA11yController driver, Map arguments) throws Refused, InterruptedException {
        Reading reading = reading(call, arguments.get("screen"));
        int index = element(reading, arguments.get("id"));
        ViewNode node = reading.nodes.get(index);
        boolean longPress = Boolean.TRUE.equals(arguments.get("long"));
        String what = (longPress ? "长按" : "点") + label(node);
        String decision = confirm(call, "tap", reading.packageName, "要" + what + "吗？",
                found(SENSITIVE, node.text) || found(SENSITIVE, node.contentDescription));
        RecordHandle step = record(call, new TapRecord(reading.id, index + 1, longPress), node, reading.packageName);
        int action = longPress ? AccessibilityNodeInfo.ACTION_LONG_CLICK : AccessibilityNodeInfo.ACTION_CLICK;
        AccessibilityNodeInfo target = reading.infos.get(index);
        while (target != null && !(longPress ? target.isLongClickable() : target.isClickable())) {
            target = target.getParent();
        }
        boolean ok;
        if (target != null) {
            ok = target.performAction(action);
        } else {
            NodeRect b = node.bounds;
            Path path = new Path();
            path.moveTo((b.left + b.right) / 2f, (b.top + b.bottom) / 2f);
            ok = gesture(driver, path, longPress ? 1000L : 50L);
        }
        return acted(call, driver, "tap", reading.packageName, ok ? "已" + what + "。" : what + "没有成功。", decision, ok, step);
    }

    private static LaunchResult type(PhoneToolCall call, PhoneA11yController driver, Map arguments) throws Refused, InterruptedException {
        if (driver.getScreen() == Screen.BACKGROUND) {
            throw new Refused("后台屏上不能输入（输入法只接主屏）：在主屏打开应用再输入，或 handoff。");
        }
        Reading reading = reading(call, arguments.get("screen"));
        int index = element(reading, arguments.get("id"));
        ViewNode node = reading.nodes.get(index);
        AccessibilityNodeInfo field = reading.infos.get(index);
        String text = ArgumentReader.asString(arguments.get("text"));
        boolean submit = Boolean.TRUE.equals(arguments.get("submit"));
        if (text == null) {
            throw new Refused("type 需要 text：要输入的文字。");
        }
        if (!node.editable) {
            throw new Refused("[" + (index + 1) + "] 不是输入框。");
        }
        if (secret(node)) {
            call.controller.actionLog.add(new ActionRecord(System.currentTimeMillis(), "type", reading.packageName,
                    "拒绝代填密码/验证码/支付框", PromptDecision.DENY.wireName()));
            throw new Refused("[" + (index + 1) + "] 是密码、验证码或支付框：不代为输入。用 handoff 请用户自己填。");
        }
        String decision = confirm(call, "type", reading.packageName,
                submit ? "要在" + label(node) + "输入「" + SystemAppLists.truncateLine(80, text) + "」并发送吗？"
                        : "要在" + label(node) + "输入文字吗？", submit);
        if (!field.isFocused()) {
            field.performAction(AccessibilityNodeInfo.ACTION_FOCUS);
        }
        InputMethod method = driver.service.getInputMethod();
        for (int i = 0; i < 40 && (method == null || !method.getCurrentInputStarted()); i++) {
            call.host.pause(50L);
            method = driver.service.getInputMethod();
        }
        InputMethod.AccessibilityInputConnection connection = method != null && method.getCurrentInputStarted()
                ? method.getCurrentInputConnection() : null;
        SurroundingText around = connection != null ? connection.getSurroundingText(2000, 2000, 0) : null;
        if (around == null) {
            throw new Refused("输入框没有接上无障碍输入法：这次没有输入，可改用 handoff。");
        }
        TextSample editable = new TextSample(around.getSelectionStart(), around.getSelectionEnd(), around.getOffset(),
                around.getText().toString());
        field.refresh();
        int end = field.getText() != null && !field.isShowingHintText() ? field.getText().length() : 0;
        FocusRequest request = new FocusRequest(new NodeHandle(node), reading.snapshot, field, 0, end, "type");
        driver.pendingFocus = request;
        RecordHandle step = record(call, new TypeAction(reading.id, submit), node, reading.packageName);
        ActionResult result = new FocusInputSession(driver, request, new InputGate(driver.service, connection, 0, end, editable))
                .submitText(text, () -> call.isLive());
        if (!result.ok) {
            return acted(call, driver, "type", reading.packageName, result.message, decision, false, step);
        }
        String summary = "已在" + label(node) + "输入。" + result.message;
        if (submit) {
            int action = method.getCurrentInputEditorInfo() != null
                    ? method.getCurrentInputEditorInfo().imeOptions & EditorInfo.IME_MASK_ACTION : EditorInfo.IME_ACTION_NONE;
            if (action == EditorInfo.IME_ACTION_NONE || action == EditorInfo.IME_ACTION_UNSPECIFIED) {
                connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            } else {
                connection.performEditorAction(action);
            }
            summary += "已按回车/发送。";
        }
        return acted(call, driver, "type", reading.packageName, summary, decision, true, step);
    }

    /** The list the argument names, or without one the largest list of the reading. */
    private static int list(Reading reading, Object id) throws Refused {
        if (id != null) {
            int index = element(reading, id);
            if (!reading.nodes.get(index).scrollable) {
                throw new Refused("[" + id + "] 不是可滚动的列表。");
            }
            return index;
        }
        int found = -1;
        long largest = -1;
        for (int i = 0; i < reading.nodes.size(); i++) {
            NodeRect b = reading.nodes.get(i).bounds;
            long area = (long) (b.right - b.left) * (b.bottom - b.top);
            if (reading.nodes.get(i).scrollable && area > largest) {
                found = i;
                largest = area;
            }
        }
        if (found < 0) {
            throw new Refused("屏幕 " + reading.id + " 没有可滚动的列表。");
        }
        return found;
    }

    private static boolean scroll(AccessibilityNodeInfo list, String direction) {
        AccessibilityNodeInfo.AccessibilityAction action = direction.equals("up") ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP
                : direction.equals("down") ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN
                : direction.equals("left") ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT
                : AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT;
        boolean back = direction.equals("up") || direction.equals("left");
        return list.getActionList().contains(action) ? list.performAction(action.getId())
                : list.performAction(back ? AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD : AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
    }

    private static LaunchResult scroll(PhoneToolCall call, PhoneA11yController driver, Map arguments) throws Refused, InterruptedException {
        Reading reading = reading(call, arguments.get("screen"));
        String direction = ArgumentReader.asString(arguments.get("direction"));
        if (!"up".equals(direction) && !"down".equals(direction) && !"left".equals(direction) && !"right".equals(direction)) {
            throw new Refused("direction 只能是 up / down / left / right。");
        }
        int index = list(reading, arguments.get("id"));
        RecordHandle step = record(call, new ScrollAction(reading.id, ScrollDirection.valueOf(direction.toUpperCase(Locale.ROOT))),
                reading.nodes.get(index), reading.packageName);
        boolean moved = scroll(reading.infos.get(index), direction);
        return acted(call, driver, "scroll", reading.packageName,
                moved ? "已向 " + direction + " 滚动 [" + (index + 1) + "]。" : "[" + (index + 1) + "] 没有滚动（可能已到头）。", null, true, step);
    }

    private static LaunchResult collect(PhoneToolCall call, PhoneA11yController driver, Map arguments) throws Refused {
        Reading reading = reading(call, arguments.get("screen"));
        int index = list(reading, arguments.get("list"));
        Object max = arguments.get("max_pages");
        int pages = max instanceof Number ? Math.max(1, Math.min(30, ((Number) max).intValue())) : 10;
        String until = ArgumentReader.asString(arguments.get("until"));
        AccessibilityNodeInfo list = reading.infos.get(index);
        LinkedHashSet<String> entries = new LinkedHashSet<>();
        String end = "翻到了 " + pages + " 页的上限";
        boolean scrolled = false;
        for (int page = 1; ; page++) {
            ViewNode shown = PhoneA11yController.capture(list);
            for (Object child : shown.children) {
                StringBuilder entry = new StringBuilder();
                texts((ViewNode) child, entry);
                if (entry.length() > 0) {
                    entries.add(entry.toString());
                }
            }
            if (until != null && !until.isEmpty() && String.join("\n", entries).contains(until)) {
                end = "出现了「" + until + "」";
                break;
            }
            if (page >= pages) {
                break;
            }
            if (!list.performAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD)) {
                end = "到底了";
                break;
            }
            scrolled = true;
            synchronized (driver.lock) {
                driver.deadlineMillis = SystemClock.uptimeMillis() + 3000L;
            }
            driver.awaitIdle();
            if (!list.refresh()) {
                end = "列表已不在屏幕上";
                break;
            }
        }
        if (scrolled) {
            call.taskState.remove("reading");
            end += "；列表已滚动，操作前先用 screen 重新读屏";
        }
        StringBuilder text = new StringBuilder("列表 [").append(index + 1).append("] 共 ").append(entries.size())
                .append(" 条（").append(end).append("）：\n");
        int number = 0;
        for (String entry : entries) {
            text.append(++number).append(". ").append(entry).append('\n');
        }
        return PhoneToolCall.text(text.toString());
    }

    /** The texts of an entry (never a secret field's), joined with " · ". */
    private static void texts(ViewNode node, StringBuilder out) {
        String text = secret(node) ? null : node.text != null ? node.text : node.contentDescription;
        if (text != null && !LineSplitter.isBlank(text)) {
            out.append(out.length() > 0 ? " · " : "").append(SystemAppLists.truncateLine(200, text));
        }
        for (Object child : node.children) {
            texts((ViewNode) child, out);
        }
    }

    private static LaunchResult key(PhoneToolCall call, PhoneA11yController driver, Map arguments) throws Refused, InterruptedException {
        if (driver.getScreen() == Screen.BACKGROUND) {
            throw new Refused("系统键只作用于主屏，后台屏不能按。");
        }
        String key = ArgumentReader.asString(arguments.get("key"));
        int action = "back".equals(key) ? AccessibilityService.GLOBAL_ACTION_BACK
                : "home".equals(key) ? AccessibilityService.GLOBAL_ACTION_HOME
                : "recents".equals(key) ? AccessibilityService.GLOBAL_ACTION_RECENTS
                : "notifications".equals(key) ? AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS : -1;
        if (action < 0) {
            throw new Refused("key 只能是 back / home / recents / notifications。");
        }
        Reading before = (Reading) call.taskState.get("reading");
        String screen = ArgumentReader.asString(arguments.get("screen"));
        RecordHandle step = record(call, new KeyAction(screen != null ? screen : before != null ? before.id : "s0",
                NavigationKey.valueOf(key.toUpperCase(Locale.ROOT))), null, null);
        boolean ok = driver.service.performGlobalAction(action);
        return acted(call, driver, "key", before != null ? before.packageName : null,
                ok ? "已按 " + key + " 键。" : "按 " + key + " 键没有成功。", null, ok, step);
    }

    private static LaunchResult tapXy(PhoneToolCall call, PhoneA11yController driver, Map arguments) throws Refused, InterruptedException {
        String observation = ArgumentReader.asString(arguments.get("observation"));
        Shot shot = (Shot) call.taskState.get("shot");
        if (shot == null || !shot.screenId.equals(observation)) {
            throw new Refused("observation " + observation + " 不是本任务最近一次实际返回截图的屏幕号"
                    + (shot != null ? "（是 " + shot.screenId + "）" : "（还没有返回过截图）") + "：先用 screen image:true 重读。");
        }
        if (shot.used || SystemClock.elapsedRealtime() - shot.takenAt > 30000L) {
            throw new Refused("截图 " + observation + (shot.used ? " 已用过一次坐标手势" : " 已超过 30 秒") + "：先用 screen image:true 重读。");
        }
        AccessibilityNodeInfo root = driver.root();
        String now = root != null && root.getPackageName() != null ? root.getPackageName().toString() : null;
        if (shot.packageName != null && !shot.packageName.equals(now)) {
            throw new Refused("前台应用已不是截图时的 " + shot.packageName + "：先用 screen image:true 重读。");
        }
        String action = arguments.get("action") != null ? ArgumentReader.asString(arguments.get("action")) : "tap";
        boolean swipe = "swipe".equals(action);
        int x = point(arguments.get("x"), shot.width);
        int y = point(arguments.get("y"), shot.height);
        int x2 = swipe ? point(arguments.get("x2"), shot.width) : x;
        int y2 = swipe ? point(arguments.get("y2"), shot.height) : y;
        if (!"tap".equals(action) && !"long".equals(action) && !swipe) {
            throw new Refused("action 只能是 tap / long / swipe。");
        }
        Object duration = arguments.get("duration_ms");
        long ms = swipe ? duration instanceof Number ? Math.max(100L, Math.min(2000L, ((Number) duration).longValue())) : 400L
                : "long".equals(action) ? 1000L : 50L;
        String what = swipe ? "从 (" + x + "," + y + ") 滑到 (" + x2 + "," + y2 + ")" : ("long".equals(action) ? "长按" : "点") + " (" + x + "," + y + ")";
        String decision = confirm(call, "tap_xy", shot.packageName, "要在截图上" + what + "吗？", !"tap".equals(action));
        shot.used = true;
        RecordHandle step = record(call, new TapXyAction(observation), null, shot.packageName);
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x2, y2);
        boolean ok = gesture(driver, path, ms);
        return acted(call, driver, "tap_xy", shot.packageName,
                ok ? "已" + what + "（画面变化不表示业务成功）。" : what + "的结果未知：先读屏，不要自动重试。", decision, ok, step);
    }

    private static int point(Object value, int size) throws Refused {
        int at = value instanceof Number ? ((Number) value).intValue() : -1;
        if (at < 0 || at >= size) {
            throw new Refused("坐标 " + value + " 不在截图里（0–" + (size - 1) + "）。");
        }
        return at;
    }

    /** Dispatches one stroke along path and waits for it to end; whether it completed. */
    private static boolean gesture(PhoneA11yController driver, Path path, long durationMs) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        boolean[] completed = new boolean[1];
        driver.settings.active = true;
        try {
            boolean sent = driver.service.dispatchGesture(new GestureDescription.Builder().setDisplayId(driver.displayId)
                    .addStroke(new GestureDescription.StrokeDescription(path, 0L, durationMs)).build(),
                    new AccessibilityService.GestureResultCallback() {
                        @Override
                        public void onCompleted(GestureDescription gesture) {
                            completed[0] = true;
                            done.countDown();
                        }

                        @Override
                        public void onCancelled(GestureDescription gesture) {
                            done.countDown();
                        }
                    }, null);
            return sent && done.await(durationMs + 3000L, TimeUnit.MILLISECONDS) && completed[0];
        } finally {
            driver.settings.active = false;
        }
    }

    /** The main screen as a bitmap (Android 11 and later), or null when it can't be taken. */
    private static Bitmap screenshot(PhoneA11yService service) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Bitmap[] taken = new Bitmap[1];
        service.takeScreenshot(Display.DEFAULT_DISPLAY, Runnable::run, new AccessibilityService.TakeScreenshotCallback() {
            @Override
            public void onSuccess(AccessibilityService.ScreenshotResult shot) {
                HardwareBuffer buffer = shot.getHardwareBuffer();
                try {
                    Bitmap hardware = Bitmap.wrapHardwareBuffer(buffer, shot.getColorSpace());
                    taken[0] = hardware != null ? hardware.copy(Bitmap.Config.ARGB_8888, false) : null;
                    if (hardware != null) {
                        hardware.recycle();
                    }
                } catch (RuntimeException e) {
                    taken[0] = null;
                } finally {
                    buffer.close();
                    done.countDown();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                done.countDown();
            }
        });
        done.await(5000L, TimeUnit.MILLISECONDS);
        return taken[0];
    }
}
