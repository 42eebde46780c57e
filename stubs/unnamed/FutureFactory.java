/*
 * Stand-in for CameraX's Futures.immediateFuture (CameraX isn't served).
 */
package unnamed;

import java.util.concurrent.Future;

public final class FutureFactory {
    public static Future immediateFuture(Object value) {
        return new ImmediateFuture(0, value);
    }
}
