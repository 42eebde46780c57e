/*
 * The pet's answer in flight: the bubble it answers (at most one at a time; it holds the hint gate
 * until the reply comes).
 */
package unnamed;

public final class AnsweringState {
    public final String bubbleId;
    public final int kind;

    public AnsweringState(String bubbleId, int kind) {
        this.bubbleId = bubbleId;
        this.kind = kind;
    }
}
