/*
 * A request whose answer still counts: its engine is still attached and it was not cancelled.
 */
package unnamed;

public interface ActiveRequest {
    boolean isActive();
}
