/*
 * Stand-in for the Executor androidx.window runs layout callbacks on (AndroidX window isn't served).
 */
package unnamed;

import java.util.concurrent.Executor;

public interface LayoutExecutor extends Executor {
}
