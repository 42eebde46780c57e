/*
 * Stands for androidx LiveData's hand-off of a value posted from another thread: pendingValue
 * holds it (EMPTY when none) under lock until deliver sets it on the main thread.
 */
package unnamed;

public abstract class ValueHolder {
    public static final Object EMPTY = new Object();
    public final Object lock = new Object();
    public volatile Object pendingValue = EMPTY;

    public abstract void deliver(Object value);
}
