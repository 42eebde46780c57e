/*
 * Delivers its pending event to one listener.
 */
package unnamed;

public interface Dispatcher {
    void dispatch(Listener listener);
}
