/*
 * Stands for a library holder of a Resettable and the lock it is reset under.
 */
package unnamed;

public final class LockedHolder {
    public final Object lock = new Object();
    public final Resettable resource;

    public LockedHolder(Resettable resource) {
        this.resource = resource;
    }
}
