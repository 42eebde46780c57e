/*
 * What a skill-draft request decides (SkillDraftHandler): a shown draft (SuccessResult), a refusal
 * (FailureResult), a saved skill (SkillResult) or a discarded draft (DiscardedResult).
 */
package unnamed;

public interface EditOutcome {
}
