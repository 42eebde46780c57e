/*
 * The user's decision on a pet approval bubble, and the option they chose (if the prompt had
 * choices).
 */
package unnamed;

public final class Decision {
    public final DecisionType kind;
    public final String choice;

    public Decision(DecisionType kind, String choice) {
        this.kind = kind;
        this.choice = choice;
    }
}
