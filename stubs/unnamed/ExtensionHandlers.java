/*
 * Stand-in for protobuf-lite's ExtensionSchemas; the full runtime's is absent from this app.
 */
package unnamed;

public final class ExtensionHandlers {
    public static final ExtensionHandler LITE = new ExtensionHandler();
    public static final ExtensionHandler FULL = null;

    private ExtensionHandlers() {
    }
}
