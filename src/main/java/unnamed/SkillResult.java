/*
 * The end of a skill-draft save: the saved skill (SkillHandle) or a failed save (FailedSkillResult).
 */
package unnamed;

public interface SkillResult extends EditOutcome {
}
