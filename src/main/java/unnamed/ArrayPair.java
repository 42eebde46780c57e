/*
 * Two parallel arrays, values and handles, both sized i and initially null.
 */
package unnamed;

public final class ArrayPair {
    public final Object[] values;
    public final SlotHandle[] handles;

    public ArrayPair(int i, Chainable chainable) {
        this.values = new Object[i];
        this.handles = new SlotHandle[i];
    }
}
