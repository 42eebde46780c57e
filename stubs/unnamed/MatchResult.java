/*
 * Stand-in for the kotlin.text.MatchResult type under its R8 name: the result of a regex match.
 */
package unnamed;

public interface MatchResult {
}
