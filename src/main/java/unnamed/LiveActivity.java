/*
 * One live status as the status notification shows it: its kind, title, text and short text (the chip),
 * the text shown on the lock screen, since when it runs, the pet portrait and animation, the session it
 * opens (id, host, event) and the phone task it belongs to. Two equal statuses need no new post.
 */
package unnamed;

import java.util.Objects;

public final class LiveActivity {
    public final ActivityKind kind;
    public final String title;
    public final String text;
    public final String shortText;
    public final String publicText;
    public final Long startedAt;
    public final String petId;
    public final String animation;
    public final String actionId;
    public final String actionValue;
    public final String actionData;
    public final Long callId;

    /** Each set bit in mask (bit n for the n-th argument) leaves that argument at its default, null. */
    public LiveActivity(ActivityKind kind, String title, String text, String shortText, String publicText, Long startedAt,
            String petId, String animation, String actionId, String actionValue, String actionData, Long callId, int mask) {
        this.kind = kind;
        this.title = title;
        this.text = text;
        this.shortText = (mask & 8) != 0 ? null : shortText;
        this.publicText = (mask & 0x10) != 0 ? null : publicText;
        this.startedAt = (mask & 0x20) != 0 ? null : startedAt;
        this.petId = (mask & 0x40) != 0 ? null : petId;
        this.animation = (mask & 0x80) != 0 ? null : animation;
        this.actionId = (mask & 0x100) != 0 ? null : actionId;
        this.actionValue = (mask & 0x200) != 0 ? null : actionValue;
        this.actionData = (mask & 0x400) != 0 ? null : actionData;
        this.callId = (mask & 0x800) != 0 ? null : callId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveActivity)) {
            return false;
        }
        LiveActivity that = (LiveActivity) other;
        return kind == that.kind && Objects.equals(title, that.title) && Objects.equals(text, that.text)
                && Objects.equals(shortText, that.shortText) && Objects.equals(publicText, that.publicText)
                && Objects.equals(startedAt, that.startedAt) && Objects.equals(petId, that.petId)
                && Objects.equals(animation, that.animation) && Objects.equals(actionId, that.actionId)
                && Objects.equals(actionValue, that.actionValue) && Objects.equals(actionData, that.actionData)
                && Objects.equals(callId, that.callId);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(kind, title, text, shortText, publicText, startedAt, petId, animation, actionId, actionValue,
                actionData, callId);
    }
}
