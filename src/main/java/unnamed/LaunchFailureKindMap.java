/*
 * Maps each LaunchFailureKind ordinal to a fixed case number from 1 to 6. Because the array is
 * built from ordinal() at load time, a switch on these numbers keeps working even if the enum's
 * declaration order changes.
 */
package unnamed;

public abstract class LaunchFailureKindMap {
    public static final int[] $SwitchMap$unnamed$LaunchFailureKind;

    static {
        // Every slot starts at 0. A constant missing at run time raises NoSuchFieldError, which is
        // caught, so only that slot stays 0 and the rest are still filled. Example: KILLED always
        // maps to 5, whatever its ordinal.
        int[] ordinals = new int[LaunchFailureKind.values().length];
        try {
            ordinals[LaunchFailureKind.LAUNCH_FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LaunchFailureKind.STARTUP_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LaunchFailureKind.CRASHED_EARLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LaunchFailureKind.CRASHED_LATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LaunchFailureKind.KILLED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LaunchFailureKind.NO_SPACE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$LaunchFailureKind = ordinals;
    }
}
