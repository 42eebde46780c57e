/*
 * A skill save that failed after it was queued.
 */
package unnamed;

public final class FailedSkillResult implements SkillResult {
}
