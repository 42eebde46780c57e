/*
 * The answer names no listed kind and target pair, and a partial answer is allowed.
 */
package unnamed;

public final class PartialMatch implements ChoiceMatchResult {
    public static final PartialMatch INSTANCE = new PartialMatch();

    private PartialMatch() {
    }
}
