/*
 * How many queued calls CallRunner is running right now.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class RunnerState {
    public final AtomicInteger running = new AtomicInteger();
}
