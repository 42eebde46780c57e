/*
 * Computes a larger capacity when growing an array-backed store.
 */
package unnamed;

public abstract class ArrayCapacity {
    public static int newCapacity(int oldCapacity, int minCapacity) {
        // A negative minCapacity means the requested size overflowed int.
        if (minCapacity < 0) {
            ErrorThrower.throwAssertion("cannot store more than MAX_VALUE elements");
            return 0;
        }
        // Grows by half plus one, e.g. 10 becomes 16; if still short, minCapacity 20 gives
        // highestOneBit(19)=16, doubled to 32; an overflowed result returns MAX_VALUE.
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            int highestOneBit = Integer.highestOneBit(minCapacity - 1);
            newCapacity = highestOneBit + highestOneBit;
        }
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }
}
