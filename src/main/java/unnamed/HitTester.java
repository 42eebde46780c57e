/*
 * Finds the radial-menu row under a pointer: the item whose direction from the ring centre is
 * closest to the pointer's, once the pointer is out of the ring's middle and on its open side.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class HitTester implements Function0 {
    public final RingLayout layout;
    public final float x;
    public final float y;
    public final RadialMenuView view;

    public HitTester(RingLayout layout, float x, float y, RadialMenuView view) {
        this.layout = layout;
        this.x = x;
        this.y = y;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        RingLayout layout = this.layout;
        if (layout.count == 0) {
            return null;
        }
        float outward = (layout.side == Side.LEFT ? 1.0f : -1.0f) * (this.x - layout.centerX);
        float dy = this.y - layout.centerY;
        if (outward <= 0.0f || Math.hypot(outward, dy) < layout.radius * 0.4f) {
            return null;
        }
        double angle = Math.atan2(dy, outward);
        double limit = layout.step > 0.0d ? layout.step * 0.6d : Math.toRadians(40.0d);
        Integer best = null;
        double bestGap = Double.MAX_VALUE;
        for (int i = 0; i < layout.count; i++) {
            double gap = Math.abs(layout.angleOf(i) - angle);
            if (gap <= limit && gap < bestGap) {
                bestGap = gap;
                best = i;
            }
        }
        return best;
    }
}
