/*
 * The pause accounting of one TimedTaskRunner run: startTime is when the current pause began (0
 * while not paused), pausedTotal the time paused so far; the idle timeout does not count them.
 * clock is the runner's time source.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class TimingState {
    public final FunctionAdapter clock;
    public volatile long startTime;
    public final AtomicLong pausedTotal = new AtomicLong();

    public TimingState(FunctionAdapter clock) {
        this.clock = clock;
    }
}
