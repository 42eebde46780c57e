package unnamed;

public abstract class SemaphoreConstants {
    public static final int maxSpinCycles;

    public static final AnsweringState permit;

    public static final AnsweringState taken;

    public static final AnsweringState broken;

    public static final AnsweringState cancelled;
    public static final int segmentSize;

    static {
        maxSpinCycles = SystemPropertyReader.readInt(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
        permit = new AnsweringState("PERMIT", 6);
        taken = new AnsweringState("TAKEN", 6);
        broken = new AnsweringState("BROKEN", 6);
        cancelled = new AnsweringState("CANCELLED", 6);
        segmentSize = SystemPropertyReader.readInt(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
    }
}
