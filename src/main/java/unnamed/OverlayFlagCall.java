/*
 * A call the task overlay makes on the main thread with one flag, by kind: 2 sets touch-through
 * (setBallVisible from another thread, through runOnMainBlocking) and gives whether it changed.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class OverlayFlagCall implements Function0 {
    public final OverlayController controller;
    public final boolean flag;
    public final int kind;

    public OverlayFlagCall(OverlayController controller, boolean flag, int kind) {
        this.controller = controller;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.controller.setNotFocusable(this.flag);
    }
}
