/*
 * The answer is one of the prompt's choices.
 */
package unnamed;

public final class ExactMatch implements ChoiceMatchResult {
    public final ChoiceEntry choice;

    public ExactMatch(ChoiceEntry choice) {
        this.choice = choice;
    }
}
