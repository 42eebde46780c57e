/*
 * How many of a group of fades are still running; the last one to end finishes the group.
 */
package unnamed;

public final class PendingCounter {
    public int remaining;
}
