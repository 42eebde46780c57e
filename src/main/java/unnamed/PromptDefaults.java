/*
 * The clock prompt deadlines are measured on: SystemClock.elapsedRealtime() in milliseconds.
 */
package unnamed;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;

public final class PromptDefaults implements Function0<Long> {
    public static final PromptDefaults INSTANCE = new PromptDefaults();

    private PromptDefaults() {
    }

    @Override
    public Long invoke() {
        return SystemClock.elapsedRealtime();
    }
}
