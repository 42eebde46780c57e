/*
 * Where listeners are registered; unregister drops one.
 */
package unnamed;

public interface ListenerRegistry {
    void unregister(Listener listener);
}
