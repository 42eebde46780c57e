/*
 * The wait of an app launch (AppLauncher.timer; TaskDispatcher kind 23): await blocks until the
 * launch is done or the limit passes, and tells which.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class LaunchTimer {
    public final CountDownLatch done = new CountDownLatch(1);

    public final Boolean await(long limitMillis) {
        try {
            return Boolean.valueOf(done.await(limitMillis, TimeUnit.MILLISECONDS));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Boolean.FALSE;
        }
    }
}
