/*
 * Stand-in for datatransport's SQLiteEventStore constants: the encoding its stored payloads use.
 */
package unnamed;

public final class EventStore {
    public static final PayloadEncoding ENCODING = new PayloadEncoding("proto");

    private EventStore() {
    }
}
