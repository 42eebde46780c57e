/*
 * The "decision" a presentPrompt reply carries.
 */
package unnamed;

public enum PromptDecision {
    ALLOW_ONCE("allowOnce"),
    ALLOW_APP("allowApp"),
    ALLOW_VISUAL("allowVisual"),
    DENY("deny"),
    CONTINUE("continue"),
    OPEN("open"),
    STOP("stop"),
    TIMEOUT("timeout"),
    UNAVAILABLE("unavailable");

    /**
     * The camelCase string sent as the reply's decision, which differs from name().
     */
    private final String wire;

    PromptDecision(String wire) {
        this.wire = wire;
    }

    /**
     * For example, ALLOW_APP gives "allowApp" and TIMEOUT gives "timeout".
     */
    public final String wireName() {
        return wire;
    }
}
