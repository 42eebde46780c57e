/*
 * Moves the capsule window along a straight line as its animator runs.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CapsuleOverlay capsule;
    public final int startX;
    public final int endX;
    public final int startY;
    public final int endY;
    public final OverlayController controller;

    public PositionUpdateListener(CapsuleOverlay capsule, int startX, int endX, int startY, int endY, OverlayController controller) {
        this.capsule = capsule;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.controller = controller;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values; 0 puts the window at the start point and 1 at
        // the end point.
        float f = (Float) animator.getAnimatedValue();
        CapsuleOverlay capsule = this.capsule;
        // Each axis is interpolated and rounded on its own: with startX 100, endX 300 and f 0.25,
        // x becomes 100 + round(50) = 150.
        capsule.getLayoutParams().x = this.startX + Math.round((this.endX - this.startX) * f);
        capsule.getLayoutParams().y = this.startY + Math.round((this.endY - this.startY) * f);
        // The layout params are changed in place, and updateLayout applies them to the capsule's
        // root frame.
        this.controller.updateLayout(capsule.rootFrame, capsule.getLayoutParams());
    }
}
