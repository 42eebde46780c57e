/*
 * A flag that only ever turns on (TaskDispatcher 17).
 */
package unnamed;

public final class DirtyFlag {
    public boolean dirty;
}
