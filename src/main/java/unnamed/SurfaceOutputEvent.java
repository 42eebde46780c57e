/*
 * Event wrapper around one surface output. Two events are equal only when they hold the very same
 * surface object. hashCode XORs that surface's own hash with a constant, so a null surface fails
 * on hashing.
 */
package unnamed;

public final class SurfaceOutputEvent {
    public final SurfaceOutputHandle surface;

    public SurfaceOutputEvent(SurfaceOutputHandle surfaceOutput) {
        this.surface = surfaceOutput;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SurfaceOutputEvent) {
            return this.surface == ((SurfaceOutputEvent) obj).surface;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.surface.hashCode() ^ 0xd5009d89;
    }

    @Override
    public final String toString() {
        return "Event{eventCode=0, surfaceOutput=" + this.surface + "}";
    }
}
