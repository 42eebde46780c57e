/*
 * The task overlay's fold state machine. While active it is in one mode (ball, capsule or card),
 * holds the reasons that keep it from moving on its own, and keeps three uptime deadlines: when
 * it dims (idle), when the capsule folds into the ball (only with autoFold), and when an open card
 * closes again. A hold reason brings a folded ball back to the capsule, and EDITING keeps the card
 * open. reschedule recomputes the deadlines from the current mode and reasons.
 */
package unnamed;

import android.os.SystemClock;

import java.util.EnumSet;
import java.util.Set;

public final class FoldState {
    /** Reasons that keep the capsule from opening into the card on its own. */
    public static final Set BLOCKING_REASONS = EnumSet.of(HoldReason.CONFIRM, HoldReason.HANDOFF, HoldReason.STOPPED);
    public static final long IDLE_DELAY = 4000L;
    public static final long FOLD_DELAY = 10000L;
    public static final long COLLAPSE_DELAY = 15000L;

    public FoldMode mode = FoldMode.CAPSULE;
    public boolean active;
    /** The user placed the capsule by hand; it no longer folds away by itself. */
    public boolean pinned;
    public boolean idle;
    public boolean autoFold = true;
    public final EnumSet reasons = EnumSet.noneOf(HoldReason.class);
    public Long idleDeadline;
    public Long foldDeadline;
    public Long collapseDeadline;

    public final boolean isCardMode() {
        return this.mode == FoldMode.CARD;
    }

    public final boolean isBallMode() {
        return this.mode == FoldMode.BALL;
    }

    /**
     * Adds a hold reason: the overlay wakes up, a ball comes back as the capsule and EDITING keeps
     * the card. Returns whether the mode changed.
     */
    public final boolean hold(HoldReason reason) {
        long now = SystemClock.uptimeMillis();
        FoldMode before = this.mode;
        this.reasons.add(reason);
        if (reason == HoldReason.EDITING) {
            this.mode = FoldMode.CARD;
        } else if (this.mode == FoldMode.BALL) {
            this.mode = FoldMode.CAPSULE;
        }
        this.idle = false;
        reschedule(now);
        return this.mode != before;
    }

    /** Recomputes the deadlines for the current mode and reasons, counting from now. */
    public final void reschedule(long now) {
        if (!this.active) {
            this.idleDeadline = null;
            this.foldDeadline = null;
            this.collapseDeadline = null;
            return;
        }
        boolean held = !this.reasons.isEmpty();
        this.idleDeadline = this.idle || held || this.mode == FoldMode.CARD ? null : now + IDLE_DELAY;
        this.foldDeadline = this.autoFold && !held && !this.pinned && this.mode == FoldMode.CAPSULE ? now + FOLD_DELAY : null;
        this.collapseDeadline = this.mode == FoldMode.CARD && !this.reasons.contains(HoldReason.EDITING) ? now + COLLAPSE_DELAY : null;
    }

    /** From the ball back to the capsule; false when not folded. */
    public final boolean restoreCapsule(long now) {
        if (this.mode != FoldMode.BALL) {
            return false;
        }
        this.mode = FoldMode.CAPSULE;
        this.idle = false;
        reschedule(now);
        return true;
    }

    /** Closes the card back to the capsule unless the user is typing in it; false when not open. */
    public final boolean collapseCard(long now) {
        if (this.mode != FoldMode.CARD || this.reasons.contains(HoldReason.EDITING)) {
            return false;
        }
        this.mode = FoldMode.CAPSULE;
        this.idle = false;
        reschedule(now);
        return true;
    }

    /**
     * Moves on at the deadlines that have passed: the overlay dims, the capsule folds into the ball,
     * an open card closes. Returns the mode change it made, or null.
     */
    public final FoldMode advance(long now) {
        if (!this.active) {
            return null;
        }
        // Woken (a touch clears idle) without a dim deadline: the idle countdown starts again.
        if (!this.idle && this.idleDeadline == null && this.reasons.isEmpty() && this.mode != FoldMode.CARD) {
            this.idleDeadline = now + IDLE_DELAY;
        }
        if (this.idleDeadline != null && now >= this.idleDeadline) {
            this.idle = true;
            this.idleDeadline = null;
        }
        if (this.collapseDeadline != null && now >= this.collapseDeadline && collapseCard(now)) {
            return FoldMode.CAPSULE;
        }
        if (this.foldDeadline != null && now >= this.foldDeadline && this.mode == FoldMode.CAPSULE) {
            this.mode = FoldMode.BALL;
            reschedule(now);
            return FoldMode.BALL;
        }
        return null;
    }
}
