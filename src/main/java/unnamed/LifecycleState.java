/*
 * Five named states, declared in this fixed ordinal order.
 */
package unnamed;

public enum LifecycleState {
    DETACHED,
    RESUMED,
    INACTIVE,
    HIDDEN,
    PAUSED
}
