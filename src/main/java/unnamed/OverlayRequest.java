/*
 * Token of one registered pet-overlay window: the window generation it belongs to, its sequence
 * number and its kind. Callbacks keep it and act only while it is still the live registration.
 */
package unnamed;

public final class OverlayRequest {
    public final long sessionId;
    public final long sequence;
    public final OverlayKind type;

    public OverlayRequest(long sessionId, long sequence, OverlayKind type) {
        type.getClass();
        this.sessionId = sessionId;
        this.sequence = sequence;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OverlayRequest)) {
            return false;
        }
        OverlayRequest other = (OverlayRequest) obj;
        return this.sessionId == other.sessionId && this.sequence == other.sequence && this.type == other.type;
    }

    @Override
    public final int hashCode() {
        return (((Long.hashCode(this.sessionId) * 31) + Long.hashCode(this.sequence)) * 31) + this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "OverlayRequest(sessionId=" + this.sessionId + ", sequence=" + this.sequence + ", type=" + this.type + ")";
    }
}
