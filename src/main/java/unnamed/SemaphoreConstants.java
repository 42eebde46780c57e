/*
 * Holds semaphore settings read from the kotlinx.coroutines.semaphore system properties when the
 * class initializes. It also holds four distinct named Symbol markers.
 */
package unnamed;

public abstract class SemaphoreConstants {
    public static final int maxSpinCycles;

    public static final Symbol permit;

    public static final Symbol taken;

    public static final Symbol broken;

    public static final Symbol cancelled;
    public static final int segmentSize;

    static {
        // Values are read only at class initialization and stored in finals, so changing the
        // property later has no effect here.
        maxSpinCycles = SystemPropertyReader.readInt(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
        permit = new Symbol("PERMIT", 6);
        taken = new Symbol("TAKEN", 6);
        broken = new Symbol("BROKEN", 6);
        cancelled = new Symbol("CANCELLED", 6);
        segmentSize = SystemPropertyReader.readInt(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
    }
}
