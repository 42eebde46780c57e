/*
 * A float that moves linearly from one value to a target over a span of uptime; a zero duration
 * jumps at once.
 */
package unnamed;

public final class FloatTween {
    public final float from;
    public final float target;
    public final long start;
    public final long duration;

    public FloatTween(float from, float target, long start, long duration) {
        this.from = from;
        this.target = target;
        this.start = start;
        this.duration = duration;
    }

    public final float valueAt(long now) {
        if (this.duration <= 0 || now >= this.start + this.duration) {
            return this.target;
        }
        if (now <= this.start) {
            return this.from;
        }
        float fraction = (now - this.start) / (float) this.duration;
        return this.from + (this.target - this.from) * fraction;
    }

    public final boolean isRunning(long now) {
        return this.duration > 0 && now < this.start + this.duration && this.from != this.target;
    }
}
