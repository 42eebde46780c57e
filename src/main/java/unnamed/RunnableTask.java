/*
 * Hands a snapshot of the task overlay's state (kind 21) to a callback, on the main thread.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

/**
 * Reports the overlay's state: run casts first to OverlayController and second to a one-argument
 * callback, then passes it an insertion-ordered map of seven entries, namely capsule, ball, mode,
 * held, touchThrough, confirm and handoff. Capsule, confirm and handoff are true when that object
 * exists, and mode is the fold mode's enum name. Kind is stored but never read.
 */
public final class RunnableTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public RunnableTask(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        OverlayController controller = (OverlayController) this.first;
        LinkedHashMap report = new LinkedHashMap();
        report.put("capsule", controller.capsule != null);
        report.put("ball", controller.inBallMode);
        report.put("mode", controller.foldState.mode.name());
        report.put("held", controller.holds.isHeld());
        report.put("touchThrough", controller.touchThrough);
        report.put("confirm", controller.confirmWindow != null);
        report.put("handoff", controller.handoffWindow != null);
        ((Function1) this.second).invoke(report);
    }
}
