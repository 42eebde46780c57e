/*
 * Owns the registry its listeners are registered with.
 */
package unnamed;

public final class Holder {
    public final ListenerRegistry registry;

    public Holder(ListenerRegistry registry) {
        this.registry = registry;
    }
}
