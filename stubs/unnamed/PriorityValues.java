/*
 * Stand-in for datatransport's PriorityMapping: the number a priority is stored under, which is
 * its place in the priority enum (DEFAULT 0, VERY_LOW 1, HIGHEST 2).
 */
package unnamed;

public final class PriorityValues {
    private PriorityValues() {
    }

    public static int toInt(ConfigKey priority) {
        return priority.ordinal();
    }
}
