/*
 * An action scheduled to fire later.
 */
package unnamed;

public interface ScheduledAction {
    void fire();
}
