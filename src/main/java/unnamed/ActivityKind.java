/*
 * What a live status shows: a task that runs, waits for the user, is done or failed, or a phone task
 * (which only the app itself sets). The value is its name on the channel.
 */
package unnamed;

public enum ActivityKind {
    RUNNING("running"),
    WAITING("waiting"),
    DONE("done"),
    FAILED("failed"),
    PHONE("phone");

    private final String value;

    ActivityKind(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
