/*
 * Stand-in for the executor camera2-pipe runs camera callbacks on (CameraX isn't served).
 */
package unnamed;

import java.util.concurrent.Executor;

public interface CallbackExecutor extends Executor {
}
