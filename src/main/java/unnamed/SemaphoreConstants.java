package unnamed;

public abstract class SemaphoreConstants {
    public static final int maxSpinCycles;

    public static final hd0 permit;

    public static final hd0 taken;

    public static final hd0 broken;

    public static final hd0 cancelled;
    public static final int segmentSize;

    static {
        maxSpinCycles = SystemPropertyReader.readInt(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
        permit = new hd0("PERMIT", 6);
        taken = new hd0("TAKEN", 6);
        broken = new hd0("BROKEN", 6);
        cancelled = new hd0("CANCELLED", 6);
        segmentSize = SystemPropertyReader.readInt(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
    }
}
