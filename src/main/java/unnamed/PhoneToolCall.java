/*
 * One phone tool call as the tools run it: the controller, the host the tools run on
 * (SessionAdapter: policies, screen sessions, prompts, notices), the caller, and for a screen tool the
 * task session it runs in with the run's handle and the state the task keeps between its calls
 * (the screens handed out, the apps allowed).
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public final class PhoneToolCall {
    public final Context context;
    public final PhoneController controller;
    public final PhoneHost host;
    public final PhoneCallerContext caller;
    public final TaskSession session;
    public final GridPosition handle;
    public final Map<String, Object> taskState;

    public PhoneToolCall(Context context, PhoneController controller, PhoneCallerContext caller, TaskSession session,
            GridPosition handle, Map<String, Object> taskState) {
        this.context = context;
        this.controller = controller;
        this.host = new SessionAdapter(controller, prompts(controller), controller.tracker, controller.promptCoordinator.settings);
        this.caller = caller;
        this.session = session;
        this.handle = handle;
        this.taskState = taskState;
    }

    /** Whether the task run is still the current one (not stopped, not replaced). */
    public final boolean isLive() {
        return session != null && session.tracker.accepts(handle);
    }

    /** The accessibility driver of the main screen for this run, or null. */
    public final PhoneA11yController driver() {
        PhoneSession screen = session != null ? host.createSession(Screen.MAIN, handle) : null;
        return screen != null ? screen.driver : null;
    }

    /** Where the task's confirmations and handoffs are shown (host.getCallbacks()). */
    public final PromptHandler prompts() {
        return host.getCallbacks();
    }

    /** The overlay while the service runs, else the app. */
    private static PromptHandler prompts(PhoneController controller) {
        OverlayController overlay = AppSingletons.mainScreen;
        return overlay != null ? overlay : controller.promptCoordinator;
    }

    public static LaunchResult text(String text) {
        return new LaunchResult(text, false, 12);
    }

    public static LaunchResult error(String text) {
        return new LaunchResult(text, true, 12);
    }
}
