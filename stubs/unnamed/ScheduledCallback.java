/*
 * A callback scheduled to fire later.
 */
package unnamed;

public interface ScheduledCallback {
    void fire();
}
