/*
 * Stand-in for protobuf-lite's MapFieldSchemas; the full runtime's is absent from this app.
 */
package unnamed;

public final class MapFieldHandlers {
    public static final MapFieldHandler LITE = new MapFieldHandler();
    public static final MapFieldHandler FULL = null;

    private MapFieldHandlers() {
    }
}
