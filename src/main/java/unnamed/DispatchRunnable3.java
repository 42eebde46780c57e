/*
 * Main-thread cleanup after a blocking overlay request ended (answered, timed out or never shown):
 * the window that belonged to it is closed, if it is still that request's. Kinds 0, 1 and 5 are
 * handoff prompts, 2, 3 and 4 confirm windows.
 */
package unnamed;

public final class DispatchRunnable3 implements Runnable {
    public final int kind;
    public final RequestContext request;
    public final OverlayController controller;

    public DispatchRunnable3(int kind, RequestContext request, OverlayController controller) {
        this.kind = kind;
        this.request = request;
        this.controller = controller;
    }

    @Override
    public final void run() {
        OverlayController controller = this.controller;
        switch (this.kind) {
            case 2:
            case 3:
            case 4:
                if (controller.pendingConfirm == this.request) {
                    controller.cancelConfirm();
                }
                return;
            default:
                if (controller.pendingPrompt == this.request) {
                    controller.cancelHandoff();
                }
                return;
        }
    }
}
