/*
 * What ChoiceMatcher found for an answer among a prompt's choices: the choice itself (ExactMatch),
 * or an answer that only partly fits (PartialMatch).
 */
package unnamed;

public interface ChoiceMatchResult {
}
