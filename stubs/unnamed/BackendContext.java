/*
 * Stand-in for datatransport's TransportContext: the backend an event goes to and its priority.
 */
package unnamed;

public final class BackendContext {
    public final String backendName;
    public final ConfigKey priority;

    public BackendContext(String backendName, ConfigKey priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
