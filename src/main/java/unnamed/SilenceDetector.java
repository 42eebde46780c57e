/*
 * The energy speech gate, the fallback when the neural models can't run: it ends a turn after a
 * hangover of quiet. Time the recorder spends paused (while the app itself speaks) is left out of
 * the quiet it counts.
 */
package unnamed;

public class SilenceDetector {
    /** The option the gates are made with (from the voice settings). */
    public final boolean option;
    public boolean paused;
    public long pausedSinceMs;
    public long pausedTotalMs;

    public SilenceDetector(boolean option) {
        this.option = option;
    }

    /** Notes that the recorder was paused or resumed at nowElapsedMs. */
    public void recordPause(long nowElapsedMs, boolean nowPaused) {
        if (nowPaused && !paused) {
            pausedSinceMs = nowElapsedMs;
        } else if (!nowPaused && paused) {
            pausedTotalMs += nowElapsedMs - pausedSinceMs;
        }
        paused = nowPaused;
    }
}
