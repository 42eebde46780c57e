/*
 * A view that pulses while its task runs: CallbackDispatcher kind 18 hands it each frame of its
 * repeating animator (the fraction of one cycle, 0..1).
 */
package unnamed;

public interface PulseTarget {
    void onPulse(float fraction);
}
