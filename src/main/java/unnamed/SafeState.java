/*
 * Whether the engine runs in safe mode, as the status map reports it under "safeState".
 */
package unnamed;

public enum SafeState {
    OFF("off"),
    ON("on");

    private final String wireName;

    SafeState(String wireName) {
        this.wireName = wireName;
    }

    public final String wireName() {
        return wireName;
    }
}
