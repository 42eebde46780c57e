/*
 * Computes retry delays per key from a clock and a table of backoff settings, with value equality,
 * hashing and a readable string form.
 */
package unnamed;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public final class SchedulerConfig {
    public final @NotNull Clock clock;
    public final @NotNull HashMap<ConfigKey, BackoffConfig> configs;

    public SchedulerConfig(
            @NotNull Clock clock,
            @NotNull HashMap<ConfigKey, BackoffConfig> configs
    ) {
        this.clock = clock;
        this.configs = configs;
    }

    // Delay grows by powers of three with a log scale factor, at least the time left
    // until cycleStart and at most the configured maximum.
    public long computeDelay(final @NonNull ConfigKey key, long cycleStart, int attempts) {
        // Time left until cycleStart by the clock; negative once that moment has passed, and then
        // the lower bound has no effect.
        long elapsed = cycleStart - clock.getTime();
        // A key with no entry leaves config null, and the next line throws NullPointerException.
        final BackoffConfig config = configs.get(key);

        final long baseDelay;
        baseDelay = config.baseDelay;
        final long effectiveBase;
        effectiveBase = baseDelay > 1 ? baseDelay : 2;

        final int index;
        index = attempts - 1;
        double limit = 10000;
        double logMax = Math.log(limit);
        // With attempts 1, index is 0 and the log is negative infinity. The ratio becomes -0.0, so
        // the factor is clamped to 1 and the delay equals baseDelay.
        double logBase = Math.log(effectiveBase * index);
        // The factor never drops below 1: once effectiveBase times index exceeds 10000 the ratio
        // is under 1 and clamped.
        logBase = Math.max(1, logMax / logBase);
        double times = Math.pow(3, index);
        double delay;
        // The raw delay uses baseDelay, not effectiveBase. With base 1000 and attempts 2, the
        // factor is ln 10000 / ln 1000 ≈ 1.33, giving 1000 × 3 × 1.33 ≈ 4000.
        delay = baseDelay * times * logBase;
        long capped = Math.max((long) delay, elapsed);
        final long clamped = Math.min(capped, config.maxDelay);
        return clamped;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SchedulerConfig)) return false;
        SchedulerConfig o = (SchedulerConfig) obj;
        return clock.equals(o.clock)
                && configs.equals(o.configs);
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Mixes each field by multiplying by 1000003 and XORing, so equal objects hash equally.
        h *= 1000003;
        h ^= clock.hashCode();
        h *= 1000003;
        h ^= configs.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // The configs map is printed under the label "values".
        return "SchedulerConfig{"
                + "clock=" + clock
                + ", values=" + configs
                + "}";
    }
}
