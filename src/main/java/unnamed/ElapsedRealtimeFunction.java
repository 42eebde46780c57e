/*
 * Kotlin function reference to SystemClock.elapsedRealtime: each invoke reads the milliseconds
 * since boot, deep sleep included, and returns them boxed as a Long.
 */
package unnamed;

import android.os.SystemClock;
import kotlin.jvm.functions.Function0;

public final class ElapsedRealtimeFunction extends FunctionReference implements Function0 {
    public static final int flags;

    static {
        flags = 0;
        new ElapsedRealtimeFunction(0, SystemClock.class,
                "elapsedRealtime", "elapsedRealtime()J", 0);
    }

    @Override
    public final Object invoke() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * All five values go straight to FunctionReference.
     */
    public ElapsedRealtimeFunction(int arity, Class owner,
                                   String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
