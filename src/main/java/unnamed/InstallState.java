/*
 * The runtime's phase, as the controller holds it and as the status map reports it under "phase".
 */
package unnamed;

public enum InstallState {
    NOT_INSTALLED("notInstalled"),
    INSTALLING("installing"),
    INSTALLED("installed"),
    STARTING("starting"),
    RUNNING("running"),
    STOPPING("stopping"),
    ERROR("error");

    private final String value;

    InstallState(String value) {
        this.value = value;
    }

    public final String value() {
        return value;
    }
}
