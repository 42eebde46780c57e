/*
 * Stand-in for the int value Defaults3 keeps (its library is not identified here).
 */
package unnamed;

public final class IntEntry {
    public final int value;

    public IntEntry(int value) {
        this.value = value;
    }
}
