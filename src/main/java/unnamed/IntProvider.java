/*
 * Small functions of the task overlay, by kind: 0 and 5 run when the card has closed (the capsule
 * then moves to its place), 2 gives the screen width and 3 the lowest y the ball may use (null
 * when nothing covers the bottom).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IntProvider implements Function0 {
    public final OverlayController controller;
    public final int kind;

    public IntProvider(OverlayController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        OverlayController controller = this.controller;
        switch (this.kind) {
            case 2:
                return controller.getScreenMetrics().width;
            case 3:
                return controller.computeBottomLimit();
            default:
                controller.refreshUi(false);
                controller.snapToEdge();
                return Unit.INSTANCE;
        }
    }
}
