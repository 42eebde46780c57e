/*
 * Stand-in for protobuf-lite's ListFieldSchemas; the full runtime's is absent from this app.
 */
package unnamed;

public final class ListFieldHandlers {
    public static final ListFieldHandler LITE = new ListFieldHandler();
    public static final ListFieldHandler FULL = null;

    private ListFieldHandlers() {
    }
}
