/*
 * Stand-in for protobuf-lite's NewInstanceSchemas; the full runtime's is absent from this app.
 */
package unnamed;

public final class Instantiators {
    public static final Instantiator LITE = new Instantiator();
    public static final Instantiator FULL = null;

    private Instantiators() {
    }
}
