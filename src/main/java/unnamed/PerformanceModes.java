/*
 * The performance policy: the device's tier, read from its profile (LOW on any low-tier evidence:
 * Android's low-RAM flag, under 5 GiB of memory or at most two cores; HIGH when it declares a media
 * performance class; MEDIUM otherwise), and whether heavy work such as starting the local engine on
 * its own is held back. A performance mode the user chose (a tier's wire name) overrides the tier.
 */
package unnamed;

public final class PerformanceModes {
    private PerformanceModes() {
    }

    public static Priority tierOf(DeviceProfile profile) {
        Long memory = profile.totalMemoryBytes;
        Integer cores = profile.cpuCores;
        if (Boolean.TRUE.equals(profile.lowRam)
                || memory != null && 1L <= memory && memory < 5368709120L
                || cores != null && 1 <= cores && cores < 3) {
            return Priority.LOW;
        }
        Integer mediaClass = profile.mediaPerformanceClass;
        return mediaClass != null && mediaClass > 0 ? Priority.HIGH : Priority.MEDIUM;
    }

    public static Priority priorityFor(DeviceProfile profile) {
        return tierOf(profile);
    }

    /**
     * Whether the given tier, under the chosen mode, holds heavy work back: a chosen mode stands for
     * its tier; without one, the device tier counts and a low-RAM device is held back too.
     */
    public static boolean isRestricted(Priority tier, String mode, boolean lowRam) {
        for (Priority chosen : Priority.values()) {
            if (mode != null && !mode.isEmpty() && mode.equals(chosen.getWire())) {
                return chosen == Priority.LOW;
            }
        }
        return tier == Priority.LOW || lowRam;
    }
}
