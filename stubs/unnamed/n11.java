/*
 * Stand-in for kotlinx-coroutines' event-loop symbols under their R8 name: `a` marks a delayed task
 * that has been disposed.
 */
package unnamed;

public final class n11 {
    public static final Symbol a = new Symbol("REMOVED_TASK", 6);

    private n11() {
    }
}
