/*
 * Stand-in for AndroidX lifecycle's ViewModelProvider implementation: the store, factory and extras
 * it makes view models from, and the lock it takes while it does.
 */
package unnamed;

public final class ProviderBundle {
    public final Object store;
    public final ArgsHolder factory;
    public final EventHub extras;
    public final LockHolder lock = new LockHolder();

    public ProviderBundle(Object store, ArgsHolder factory, EventHub extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }
}
