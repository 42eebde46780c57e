/*
 * The self-check's clock: milliseconds since boot, counting deep sleep.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ElapsedClock implements Function0<Long> {
    public static final ElapsedClock INSTANCE = new ElapsedClock();

    private ElapsedClock() {
    }

    @Override
    public Long invoke() {
        return android.os.SystemClock.elapsedRealtime();
    }
}
