/*
 * Shows a status line from a phone task on the capsule (as its title while the task runs), says
 * it for accessibility, and tells the callback whether a capsule was there to show it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class StatusReportTask implements Runnable {
    public final OverlayController controller;
    public final Function1 callback;
    public final String message;
    public final int kind;

    public StatusReportTask(OverlayController controller, Function1 callback, String message, int kind) {
        this.controller = controller;
        this.callback = callback;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        OverlayController controller = this.controller;
        boolean shown = controller.capsule != null;
        if (shown) {
            controller.statusOverride = this.message;
            controller.refreshUi(true);
            controller.announce(this.message);
        }
        this.callback.invoke(shown);
    }
}
