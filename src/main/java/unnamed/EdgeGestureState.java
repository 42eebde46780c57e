/*
 * The capsule drag as the overlay sees it: armed while a drag of a live capsule runs (held until
 * the finger lifts). Starting one closes an open card; at the end it may fold the capsule into the
 * ball only while nothing holds the overlay.
 */
package unnamed;

public final class EdgeGestureState {
    public final OverlayController owner;
    public boolean armed;
    public boolean held;
    public long releasedAt;

    public EdgeGestureState(OverlayController owner) {
        this.owner = owner;
    }

    /** Whether the drag may act on the overlay; arms the gesture when it may. */
    public final boolean isActive() {
        OverlayController owner = this.owner;
        if (owner.capsule == null || owner.stopped) {
            return false;
        }
        this.armed = true;
        this.held = true;
        return true;
    }

    /** Takes the card down for the drag; true when there was one to close. */
    public final boolean consume(long now) {
        return this.owner.foldState.collapseCard(now);
    }

    public final void release(long now) {
        this.armed = false;
        this.releasedAt = now;
    }

    /** At a drop on an edge: the capsule folds into the ball unless the overlay is stopped or held. */
    public final boolean allowsDock(long now) {
        FoldState state = this.owner.foldState;
        if (this.owner.stopped || !state.reasons.isEmpty()) {
            return false;
        }
        state.mode = FoldMode.BALL;
        state.reschedule(now);
        return true;
    }
}
