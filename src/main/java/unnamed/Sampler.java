/*
 * The neural speech gate: the energy gate (SilenceDetector) with the voice-activity and end-of-turn
 * models on top. A turn-model failure goes to onTurnError, and pauses then end after the energy
 * gate's hangover.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class Sampler extends SilenceDetector {
    public final VadModel vad;
    public final TurnModel turn;
    public final Function1 onTurnError;

    public Sampler(VadModel vad, TurnModel turn, boolean option, Function1 onTurnError) {
        super(option);
        this.vad = vad;
        this.turn = turn;
        this.onTurnError = onTurnError;
    }
}
