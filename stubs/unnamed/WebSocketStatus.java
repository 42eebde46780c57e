/*
 * Stand-in for the library task ActionRunnable drives (its library is not identified here): it runs
 * through execute() and can be stopped through the Future it was scheduled as.
 */
package unnamed;

import java.util.concurrent.Future;

public abstract class WebSocketStatus {
    public Future<?> future;

    public abstract void execute();
}
