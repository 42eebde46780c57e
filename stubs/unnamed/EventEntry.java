/*
 * Stand-in for kotlin.Pair under its R8 name: callers read the two values as fields. KeyValue, KeyValuePair,
 * ValuePair and NamedValue are the same pair under other names: thin subclasses.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public class EventEntry implements Serializable {
    public final Object first;
    public final Object second;

    public EventEntry(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EventEntry && Objects.equals(first, ((EventEntry) other).first)
                && Objects.equals(second, ((EventEntry) other).second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
