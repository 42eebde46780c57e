/*
 * Stand-in for the three-slot value Presets holds (its library is not identified here).
 */
package unnamed;

public final class Snapshot2 {
    public final Object first;
    public final Object second;
    public final Object third;

    public Snapshot2(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
