/*
 * What SkillMarkdownBuilder.buildSkill gives: the skill document (SkillContent) or why none was
 * made (SkillFailure).
 */
package unnamed;

public interface SkillOutcome {
}
