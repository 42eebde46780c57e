/*
 * Stand-in for kotlin.jvm.internal.Ref.ObjectRef under an R8 name, holding a number (TimedTaskRunner
 * keeps its run's start time in it).
 */
package unnamed;

public final class ByteCounter {
    public Number value;

    public ByteCounter(Number value) {
        this.value = value;
    }
}
