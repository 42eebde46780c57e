/*
 * Stand-in for CameraX's immediate-future helper as the size configurations use it (CameraX isn't
 * served): a future already complete with no value.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class SizeSpecs {
    public static final FutureTask2 DEFAULT = new FutureTask2() {
        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public Object get() {
            return null;
        }

        @Override
        public Object get(long timeout, TimeUnit unit) {
            return null;
        }
    };
}
