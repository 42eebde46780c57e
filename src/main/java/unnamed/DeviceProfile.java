/*
 * An immutable snapshot of a device's capacity facts: the low-RAM flag, total memory, core counts,
 * per-core maximum CPU frequencies, SDK level, media performance class, a cached flag and the
 * measurement time. toProfileMap turns a snapshot into a map. The map holds a policy version, the
 * tier chosen by PerformanceModes.tierOf, a list of reason strings and every raw field. equals,
 * hashCode and toString all work over the same nine fields, so snapshots with equal fields compare
 * equal and get the same hash.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class DeviceProfile {

    public final Boolean lowRam;
    public final Long totalMemoryBytes;
    public final Integer cpuCores;
    public final Integer availableProcessors;
    public final List cpuMaxKhz;
    public final int sdkInt;
    public final Integer mediaPerformanceClass;
    public final boolean cached;
    public final Long measuredAtMs;

    /** Each set bit in mask replaces the matching argument with its default; cached is always false. */
    public DeviceProfile(Boolean lowRam, Long totalMemoryBytes, Integer cpuCores, Integer availableProcessors, List cpuMaxKhz, int sdkInt, Integer mediaPerformanceClass, Long measuredAtMs, int mask) {
        this((mask & 1) != 0 ? null : lowRam, (mask & 2) != 0 ? null : totalMemoryBytes, (mask & 4) != 0 ? null : cpuCores,
                (mask & 8) != 0 ? null : availableProcessors, (mask & 0x10) != 0 ? EmptyListHolder.INSTANCE : cpuMaxKhz,
                (mask & 0x20) != 0 ? 0 : sdkInt, (mask & 0x40) != 0 ? null : mediaPerformanceClass, false,
                (mask & 0x100) != 0 ? null : measuredAtMs);
    }

    /**
     * Stores the arguments as given. Only cpuMaxKhz is required. The boxed fields accept null, and
     * toProfileMap skips a null field when it derives reasons.
     */
    public DeviceProfile(Boolean lowRam, Long totalMemoryBytes, Integer cpuCores, Integer availableProcessors, List cpuMaxKhz, int sdkInt, Integer mediaPerformanceClass, boolean cached, Long measuredAtMs) {
        // Throws NullPointerException when cpuMaxKhz is null, before any field is assigned.
        cpuMaxKhz.getClass();
        this.lowRam = lowRam;
        this.totalMemoryBytes = totalMemoryBytes;
        this.cpuCores = cpuCores;
        this.availableProcessors = availableProcessors;
        this.cpuMaxKhz = cpuMaxKhz;
        this.sdkInt = sdkInt;
        this.mediaPerformanceClass = mediaPerformanceClass;
        this.cached = cached;
        this.measuredAtMs = measuredAtMs;
    }

    /**
     * Each low-tier signal adds its own reason string, so a profile can list up to three. When no
     * signal fires, exactly one fallback string is added instead. Example: lowRam null, 4294967296
     * bytes and 8 cores give only memory_below_5_gib.
     */
    public final Map toProfileMap() {
        Integer policyVersion = 1;
        final KeyValue policyEntry = new KeyValue("policyVersion", policyVersion);
        final String tier = PerformanceModes.tierOf(this).getWire();
        final KeyValue tierEntry = new KeyValue("tier", tier);

        StringList reasons = ArrayUtils.newList();
        Boolean trueValue = Boolean.valueOf(true);
        // Only an explicit TRUE counts; null and false add nothing.
        if (RuntimeChecks.areEqual(this.lowRam, trueValue)) {
            reasons.add("android_low_ram");
        }
        Long memory = this.totalMemoryBytes;
        if (memory != null) {
            long memVal = memory.longValue();
            // The bound is 5 GiB (5 × 1024³ bytes). A total of zero or less adds nothing, while 4
            // GiB adds the reason.
            if (1L <= memVal && memVal < 5368709120L) {
                reasons.add("memory_below_5_gib");
            }
        }
        Integer cores = this.cpuCores;
        if (cores != null) {
            int coresVal = cores.intValue();
            // One or two cores add the reason; zero, a negative count, or three or more do not.
            if (1 <= coresVal && coresVal < 3) {
                reasons.add("at_most_two_cores");
            }
        }
        // tierOf is evaluated a second time here. With no low-tier signal, the fallback reason
        // therefore tells whether the tier came out as HIGH.
        if (reasons.isEmpty()) {
            boolean highMediaPerf = PerformanceModes.tierOf(this) == Priority.HIGH;
            reasons.add(highMediaPerf ? "declared_mpc_with_capacity" : "no_low_tier_evidence");
        }
        // The reasons list is converted with ArrayUtils.build before it goes in. The raw fields
        // follow in declaration order, and each may be null.
        KeyValue[] entries = new KeyValue[] {
            policyEntry,
            tierEntry,
            new KeyValue("reasons", ArrayUtils.build(reasons)),
            new KeyValue("", this.lowRam),
            new KeyValue("totalMemoryBytes", this.totalMemoryBytes),
            new KeyValue("cpuCores", this.cpuCores),
            new KeyValue("availableProcessors", this.availableProcessors),
            new KeyValue("cpuMaxKhz", this.cpuMaxKhz),
            new KeyValue("sdkInt", Integer.valueOf(this.sdkInt)),
            new KeyValue("mediaPerformanceClass", this.mediaPerformanceClass),
            new KeyValue("cached", Boolean.valueOf(this.cached)),
            new KeyValue("measuredAtMs", this.measuredAtMs)
        };
        return MapBuilder.mapOf(entries);
    }

    /**
     * Compares all nine fields in declaration order, the primitives with != and the rest through
     * RuntimeChecks.areEqual, and returns false at the first difference.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceProfile)) {
            return false;
        }
        DeviceProfile profile = (DeviceProfile) other;
        if (!RuntimeChecks.areEqual(this.lowRam, profile.lowRam)) {
            return false;
        }
        if (!RuntimeChecks.areEqual(this.totalMemoryBytes, profile.totalMemoryBytes)) {
            return false;
        }
        if (!RuntimeChecks.areEqual(this.cpuCores, profile.cpuCores)) {
            return false;
        }
        if (!RuntimeChecks.areEqual(this.availableProcessors, profile.availableProcessors)) {
            return false;
        }
        if (!RuntimeChecks.areEqual(this.cpuMaxKhz, profile.cpuMaxKhz)) {
            return false;
        }
        if (this.sdkInt != profile.sdkInt) {
            return false;
        }
        if (!RuntimeChecks.areEqual(this.mediaPerformanceClass, profile.mediaPerformanceClass)) {
            return false;
        }
        if (this.cached != profile.cached) {
            return false;
        }
        if (!RuntimeChecks.areEqual(this.measuredAtMs, profile.measuredAtMs)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in with multiplier 31, in the same order equals compares them. A null
     * wrapper contributes 0, and measuredAtMs is added last without a further multiply.
     */
    @Override
    public final int hashCode() {
        int result = 0;
        Boolean boolWrapper = this.lowRam;
        int i = (boolWrapper == null ? 0 : boolWrapper.hashCode()) * 31;
        Long longWrapper = this.totalMemoryBytes;
        i = (i + (longWrapper == null ? 0 : longWrapper.hashCode())) * 31;
        Integer intWrapper = this.cpuCores;
        i = (i + (intWrapper == null ? 0 : intWrapper.hashCode())) * 31;
        Integer intWrapper2 = this.availableProcessors;
        i = (i + (intWrapper2 == null ? 0 : intWrapper2.hashCode())) * 31;
        i = ReflectiveUtils.hashCombineList(this.cpuMaxKhz, i, 31);
        i = ErrorLogger.hashInt(this.sdkInt, i, 31);
        Integer intWrapper3 = this.mediaPerformanceClass;
        i = (i + (intWrapper3 == null ? 0 : intWrapper3.hashCode())) * 31;
        i = ResultUtils.hashBoolean(i, 31, this.cached);
        Long longWrapper2 = this.measuredAtMs;
        if (longWrapper2 != null) {
            result = longWrapper2.hashCode();
        }
        return i + result;
    }

    @Override
    public final String toString() {
        return "DeviceProfile(lowRam=" + this.lowRam + ", totalMemoryBytes=" + this.totalMemoryBytes + ", cpuCores=" + this.cpuCores + ", availableProcessors=" + this.availableProcessors + ", cpuMaxKhz=" + this.cpuMaxKhz + ", sdkInt=" + this.sdkInt + ", mediaPerformanceClass=" + this.mediaPerformanceClass + ", cached=" + this.cached + ", measuredAtMs=" + this.measuredAtMs + ")";
    }
}
