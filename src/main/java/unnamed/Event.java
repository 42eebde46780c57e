/*
 * Immutable event that pairs a non-null payload with a priority key. Equality and the hash use
 * both fields, and toString always prints code=null ahead of them.
 */
package unnamed;

public final class Event extends EventBase {
    public final Object payload;
    public final ConfigKey priority;

    public Event(Object payload, ConfigKey priority) {
        if (payload == null) {
            ErrorLogger.reportError("Null payload");
            // throw null raises NullPointerException, so once the error is logged the object is
            // never built with a null field.
            throw null;
        }
        this.payload = payload;
        if (priority == null) {
            ErrorLogger.reportError("Null priority");
            throw null;
        }
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventBase) {
            Event obj = (Event) (EventBase) o;
            Object payload = obj.payload;
            if (this.payload.equals(payload) && this.priority.equals(obj.priority)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1000003 squared, wrapping in int, is xored with the payload hash and multiplied by
        // 1000003 again, then xored with the priority hash, so swapping payload and priority
        // changes the result.
        int hash = (1000003 * 1000003 ^ this.payload.hashCode()) * 1000003;
        return this.priority.hashCode() ^ hash;
    }

    @Override
    public final String toString() {
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
