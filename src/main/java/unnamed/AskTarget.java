/*
 * What the ask bar sends to, as the app last reported it: the current conversation (first), a new
 * one (second), a problem to show, the voice-input state (ready, missing or off) and an offer token.
 */
package unnamed;

public final class AskTarget {
    public final AskCandidate first;
    public final AskCandidate second;
    public final String problem;
    public final String voice;
    public final Long offer;

    public AskTarget(AskCandidate first, AskCandidate second, String problem, String voice, Long offer) {
        voice.getClass();
        this.first = first;
        this.second = second;
        this.problem = problem;
        this.voice = voice;
        this.offer = offer;
    }
}
