/*
 * A path as the host sees it and as the guest (inside the runtime root) sees it.
 */
package unnamed;

public final class HostGuestPair {
    public final String host;
    public final String guest;

    public HostGuestPair(String host, String guest) {
        this.host = host;
        this.guest = guest;
    }
}
