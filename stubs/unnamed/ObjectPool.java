/*
 * Stand-in for the object Defaults builds with the size 8 when it loads; nothing asks more of it
 * than that size.
 */
package unnamed;

public final class ObjectPool {
    public final int capacity;

    public ObjectPool(int capacity) {
        this.capacity = capacity;
    }
}
