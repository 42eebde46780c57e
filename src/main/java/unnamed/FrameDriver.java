/*
 * Time line of the edge rim: how far it is revealed, how far it shows the paused look, and whether
 * it animates at all (it follows the system animator setting when the rim is attached). The frame
 * callback samples it on every frame while something still moves.
 */
package unnamed;

public final class FrameDriver {
    public final boolean animate;
    /** 0 while running, 1 while paused. */
    public FloatTween pauseTween;
    /** 0 hidden, 1 fully shown. */
    public FloatTween revealTween;

    public FrameDriver(boolean animate) {
        this.animate = animate;
        this.pauseTween = new FloatTween(0.0f, 0.0f, 0L, 0L);
        this.revealTween = new FloatTween(0.0f, 0.0f, 0L, 0L);
    }

    /** Turns the rim towards shown or hidden, fading over 320 ms when it animates. */
    public final void dispatchFrame(long now, boolean visible) {
        float target = visible ? 1.0f : 0.0f;
        FloatTween tween = this.revealTween;
        if (tween.target != target) {
            this.revealTween = new FloatTween(tween.valueAt(now), target, now, this.animate ? 320L : 0L);
        }
    }

    /** Frames are needed only while the rim fades in or out or changes between running and paused. */
    public final boolean isRunning(long now) {
        return this.revealTween.isRunning(now) || this.pauseTween.isRunning(now);
    }
}
