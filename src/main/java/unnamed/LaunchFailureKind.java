/*
 * How a runtime run failed, as RunFailure records it and the status map reports it.
 */
package unnamed;

public enum LaunchFailureKind {
    LAUNCH_FAILED("launchFailed"),
    STARTUP_FAILED("startupFailed"),
    CRASHED_EARLY("crashedEarly"),
    CRASHED_LATE("crashedLate"),
    KILLED("killed"),
    NO_SPACE("noSpace");

    private final String serializedName;

    LaunchFailureKind(String serializedName) {
        this.serializedName = serializedName;
    }

    public final String serializedName() {
        return serializedName;
    }
}
