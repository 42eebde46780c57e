/*
 * Where one self-check step stands.
 */
package unnamed;

/**
 * The states of one self-check step, each with a lowercase name for reporting.
 */
public enum StepResult {
    RUNNING("running"),
    PASS("pass"),
    FAIL("fail"),
    SKIPPED("skipped"),
    UNKNOWN("unknown");

    public final String wireName;

    StepResult(String wireName) {
        this.wireName = wireName;
    }
}
