/*
 * Static holders; current starts null and is shared across all callers.
 */
package unnamed;

/** Holds an empty {@link Snapshot2} and the current one, if any. */
public abstract class Presets {

    public static final Snapshot2 EMPTY = new Snapshot2(null, null, null);

    public static Snapshot2 current;
}
