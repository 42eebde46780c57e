/*
 * Immutable value that holds one capsule's display state: a line of text, a TaskStatus look, four
 * flags, an optional unlocked line, optional meta text and a list of steps. Equality, hashing and
 * the string form are all computed field by field, so two states with the same contents compare
 * equal and hash alike.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import java.util.List;

public final class CapsuleState {
    public final boolean expandable;
    public final String line;
    public final TaskStatus look;
    public final String meta;
    public final boolean paused;
    public final boolean stopped;
    public final List steps;
    public final boolean unlocked;
    public final CharSequence unlockedLine;

    /**
     * line and look must be non-null, because the getClass calls throw NullPointerException here
     * rather than later in hashCode. unlockedLine and meta may be null. steps is not checked, yet
     * equals and hashCode call methods on it.
     */
    public CapsuleState(String line, TaskStatus look, boolean paused, boolean stopped, boolean expandable, boolean unlocked, SpannableStringBuilder unlockedLine, String meta, List steps) {
        line.getClass();
        look.getClass();
        this.line = line;
        this.look = look;
        this.paused = paused;
        this.stopped = stopped;
        this.expandable = expandable;
        this.unlocked = unlocked;
        this.unlockedLine = unlockedLine;
        this.meta = meta;
        this.steps = steps;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CapsuleState)) {
            return false;
        }
        CapsuleState capsuleState = (CapsuleState) obj;
        // line, unlockedLine and meta are compared with Checks.areEqual, which accepts nulls. look
        // is compared by reference. steps uses List.equals, so the order of the steps matters.
        return Checks.areEqual(this.line, capsuleState.line) && this.look == capsuleState.look && this.paused == capsuleState.paused && this.stopped == capsuleState.stopped && this.expandable == capsuleState.expandable && this.unlocked == capsuleState.unlocked && Checks.areEqual(this.unlockedLine, capsuleState.unlockedLine) && Checks.areEqual(this.meta, capsuleState.meta) && this.steps.equals(capsuleState.steps);
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in the same order that equals checks them, multiplying by 31
        // at each step. A null unlockedLine or meta adds 0.
        int lineHash = this.line.hashCode() * 31;
        int flagsHash = ProviderHelpers.hashStepBoolean(ProviderHelpers.hashStepBoolean(ProviderHelpers.hashStepBoolean(ProviderHelpers.hashStepBoolean((this.look.hashCode() + lineHash) * 31, 31, this.paused), 31, this.stopped), 31, this.expandable), 31, this.unlocked);
        CharSequence unlockedLine = this.unlockedLine;
        int unlockedLineHash = (flagsHash + (unlockedLine == null ? 0 : unlockedLine.hashCode())) * 31;
        String meta = this.meta;
        return this.steps.hashCode() + ((unlockedLineHash + (meta != null ? meta.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CapsuleState(line=");
        sb.append(this.line);
        sb.append(", look=");
        sb.append(this.look);
        sb.append(", paused=");
        // Each appendFlags call writes a flag, the next label, a second flag and the label after
        // it, so these two calls cover all four flags and end at the unlockedLine label.
        ProviderHelpers.appendFlags(sb, this.paused, ", stopped=", this.stopped, ", expandable=");
        ProviderHelpers.appendFlags(sb, this.expandable, ", unlocked=", this.unlocked, ", unlockedLine=");
        sb.append((Object) this.unlockedLine);
        sb.append(", meta=");
        sb.append(this.meta);
        sb.append(", steps=");
        sb.append(this.steps);
        sb.append(")");
        return sb.toString();
    }
}
