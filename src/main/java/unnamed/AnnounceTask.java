/*
 * A message for the task overlay, handled on the main thread: kind 0 is said for accessibility,
 * kind 1 becomes the capsule's title while the task runs.
 */
package unnamed;

public final class AnnounceTask implements Runnable {
    public final String message;
    public final OverlayController controller;
    public final int kind;

    public AnnounceTask(String message, OverlayController controller, int kind) {
        this.message = message;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            this.controller.announce(this.message);
            return;
        }
        this.controller.statusOverride = this.message;
        this.controller.refreshUi(true);
    }
}
