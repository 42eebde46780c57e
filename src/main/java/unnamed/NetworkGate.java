/*
 * The runtime's network gate: the handle of the default-network callback DshService registered and
 * whether the system currently blocks this app's network.
 */
package unnamed;

public final class NetworkGate {
    public Object handle;
    public boolean blocked;
}
