/*
 * The main-thread half of OverlayController.collectWindows called from another thread: hides or
 * shows the overlays, notes whether that changed anything, collects the window ids when asked,
 * then wakes the caller.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class ModelCallbackPost implements Runnable {
    public final ChangeFlag changed;
    public final OverlayController controller;
    public final boolean hide;
    public final boolean includeIds;
    public final Completion ids;
    public final CountDownLatch latch;

    public ModelCallbackPost(ChangeFlag changed, OverlayController controller, boolean hide, boolean includeIds, Completion ids, CountDownLatch latch) {
        this.changed = changed;
        this.controller = controller;
        this.hide = hide;
        this.includeIds = includeIds;
        this.ids = ids;
        this.latch = latch;
    }

    @Override
    public final void run() {
        try {
            this.changed.value = this.controller.updateHold(this.hide);
            if (this.includeIds) {
                this.ids.value = this.controller.collectWindowIds();
            }
        } finally {
            this.latch.countDown();
        }
    }
}
