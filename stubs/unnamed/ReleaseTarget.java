/*
 * Stand-in for what Disposer releases (its library is not identified here).
 */
package unnamed;

public interface ReleaseTarget {
    void release(Object reason);
}
