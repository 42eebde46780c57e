/*
 * The steps of a self-check run, in order: the device itself, the privileged channel, and the
 * background display.
 */
package unnamed;

public enum SelfCheckStep {
    DEVICE("device"),
    CHANNEL("channel"),
    DISPLAY("display");

    public final String wireName;

    SelfCheckStep(String wireName) {
        this.wireName = wireName;
    }
}
