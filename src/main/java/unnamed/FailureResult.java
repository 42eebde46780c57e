/*
 * A refused skill-draft request: answered as rejected with the code's lower-case name.
 */
package unnamed;

public final class FailureResult implements EditOutcome {
    public final ErrorCode code;

    public FailureResult(ErrorCode code) {
        this.code = code;
    }
}
