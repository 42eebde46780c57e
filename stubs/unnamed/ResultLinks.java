/*
 * Stand-in for camera2-pipe's Deferred.propagateTo (CameraX isn't served): once the source completes,
 * the target completes the same way, with its value, its failure or its cancellation.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class ResultLinks {
    public static void link(ChannelResultHolder source, ChannelResultHolder target) {
        source.invokeOnCompletion(new CancelHandler() {
            @Override
            public boolean shouldSkip() {
                return false;
            }

            @Override
            public void handleCancellation(Throwable cause) {
                if (cause == null) {
                    target.complete(source.getCompleted());
                } else if (cause instanceof CancellationException) {
                    target.cancel((CancellationException) cause);
                } else {
                    target.failWith(cause);
                }
            }
        });
    }
}
