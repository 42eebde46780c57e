/*
 * Stands for a library holder of two references that DispatchRunnable kind 3 clears.
 */
package unnamed;

public final class ReleasableHolder {
    public Object first;
    public Object second;
}
