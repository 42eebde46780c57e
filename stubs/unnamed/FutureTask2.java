/*
 * Stand-in for Guava's ListenableFuture as the libraries here use it: a future result.
 */
package unnamed;

import java.util.concurrent.Future;

public interface FutureTask2 extends Future {
}
