/*
 * Contract for objects that report whether they are active and expose their ObservableState.
 */
package unnamed;

public interface Stateful {
    boolean isActive();

    ObservableState getState();
}
