/*
 * Runs the phone tools the bridge is asked for. A screen tool (PhoneTools.screenTools) runs in the
 * phone task of its caller's session: the first such call opens the task (its session, tracker
 * run and capsule), later calls of the session run in it until the task stops (the run's end, the
 * capsule's stop, or a refused handoff; PhoneController then shows the capsule stopped). A run
 * whose task was stopped gets no new task, nor does a session while another's task runs. The
 * other tools run in the caller's live task if there is one, and open none, but android_shell: the user
 * is asked for each of its commands, and a prompt is owned by a task's run (PromptCoordinator); and a
 * background open: its display is kept under the task the caller's screen calls then run in.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.github.taldafen.dsh_app.R;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PhoneToolHandler implements DefaultToolHandler {
    public final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The state each session's last task keeps between its calls (and its run), by session id. */
    private final Map<String, Map<String, Object>> taskStates = new ConcurrentHashMap<>();
    private long lastTaskId;

    public PhoneToolHandler(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke(String tool, Map arguments, PhoneCallerContext caller) {
        PhoneController controller = PhoneController.INSTANCE.get(context);
        if (!PhoneTools.screenTools.contains(tool)) {
            PhoneToolCall live = tool.equals("android_shell") || tool.equals("open") && Boolean.TRUE.equals(arguments.get("background"))
                    ? openTask(controller, caller) : liveTask(controller, caller);
            return PhoneSystemTools.run(live != null ? live : new PhoneToolCall(context, controller, caller, null, null, null),
                    tool, arguments);
        }
        PhoneHost host = new PhoneToolCall(context, controller, caller, null, null, null).host;
        if (!host.isAvailable()) {
            return PhoneToolCall.error("手机操控未开启：请用户在 DSH 的手机操控设置里打开。");
        }
        if (!host.isConnected()) {
            host.dispatch();
            return PhoneToolCall.error("无障碍服务未连接：已通知用户去无障碍设置开启 DSH Go，开启前无法读屏或操作。");
        }
        PhoneToolCall call = openTask(controller, caller);
        if (call == null) {
            return PhoneToolCall.error("这次运行的手机任务已停止（或另一个任务正在操作手机），不能再操作手机。");
        }
        if (call.session.isPaused()) {
            return PhoneToolCall.error("用户暂停了手机任务，等用户继续后再操作。");
        }
        return tool.equals("handoff") ? handoff(call, ArgumentReader.asString(arguments.get("reason")))
                : PhoneScreenTools.run(call, tool, arguments);
    }

    /** The caller's live task (a tool outside the screen runs in it too, so an open is one of its steps), or null. */
    private synchronized PhoneToolCall liveTask(PhoneController controller, PhoneCallerContext caller) {
        String sessionId = caller != null ? caller.sessionId : "";
        TaskSession session;
        synchronized (controller.sessionRegistry.lock) {
            session = controller.sessionRegistry.entries.get(sessionId);
        }
        Map<String, Object> state = taskStates.get(sessionId);
        GridPosition handle = state != null ? (GridPosition) state.get("handle") : null;
        return session != null && handle != null && session.tracker.accepts(handle)
                ? new PhoneToolCall(context, controller, caller, session, handle, state) : null;
    }

    /** The caller's live task, opened on its first call; null when this run's task was stopped. */
    private synchronized PhoneToolCall openTask(PhoneController controller, PhoneCallerContext caller) {
        PhoneToolCall live = liveTask(controller, caller);
        if (live != null) {
            return live;
        }
        String sessionId = caller != null ? caller.sessionId : "";
        String run = caller != null ? caller.runId : "";
        SessionRegistry sessions = controller.sessionRegistry;
        TaskSession session;
        Map<String, Object> state = taskStates.get(sessionId);
        if (state != null && run.equals(state.get("run")) || sessions.anyActive()) {
            return null;
        }
        long taskId = Math.max(System.currentTimeMillis(), lastTaskId + 1);
        lastTaskId = taskId;
        // One screen, one task at a time: the task runs on the controller's tracker, which the
        // prompts and the fix notification follow too.
        TaskTracker tracker = controller.tracker;
        GridPosition handle = tracker.open(taskId, 0L, controller.prefs.getBoolean("skillSavePrompt", false));
        session = new TaskSession(sessionId, null, tracker);
        session.taskId = taskId;
        session.controller.start(taskId, System.currentTimeMillis());
        state = new ConcurrentHashMap<>();
        state.put("run", run);
        state.put("handle", handle);
        taskStates.put(sessionId, state);
        CacheEntry2 current = controller.promptCoordinator.settings;
        synchronized (current.lock) {
            current.current = new SessionState(tracker, handle);
        }
        if (handle.recording) {
            controller.recorder.registerSession(handle);
            controller.recording = handle;
        }
        sessions.add(session);
        TaskSession shown = session;
        mainHandler.post(() -> {
            OverlayController overlay = AppSingletons.mainScreen;
            if (overlay != null && !tracker.isClosed()) {
                overlay.task = new TaskInfo(ResourceStrings.get(context, R.string.task_title), false);
                overlay.dialogTarget.current = shown;
                overlay.paused = false;
                overlay.setStopped(false);
                overlay.createCapsule();
            }
        });
        return new PhoneToolCall(context, controller, caller, session, handle, state);
    }

    /** Hands the phone to the user until they tap continue or stop (at most 10 minutes). */
    private LaunchResult handoff(PhoneToolCall call, String reason) {
        if (reason == null || reason.trim().isEmpty()) {
            return PhoneToolCall.error("handoff 需要 reason：一句话说明要用户做什么。");
        }
        PromptResult result;
        try {
            result = call.prompts().awaitDecision(reason, 600000L, null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            result = PromptResult.STOP;
        }
        if (result == PromptResult.CONTINUE) {
            return PhoneToolCall.text("用户已处理完并点了「继续」。先读屏确认当前状态再操作。");
        }
        if (result == PromptResult.TIMEOUT) {
            return PhoneToolCall.error("用户 10 分钟内没有回应，手机仍交给用户；不要继续操作。");
        }
        call.controller.failTask(call.session.tracker, call.handle, "handoff: " + reason);
        return PhoneToolCall.error("用户选择了停止，手机任务已结束。");
    }
}
