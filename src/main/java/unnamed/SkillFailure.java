/*
 * No skill document was built, and why.
 */
package unnamed;

public final class SkillFailure implements SkillOutcome {
    public final SkillFailureReason reason;

    public SkillFailure(SkillFailureReason reason) {
        this.reason = reason;
    }
}
