/*
 * RequestTracker's entry for one pet-overlay window: the request it was registered under, whether
 * its window is up, and the action that closes it.
 */
package unnamed;

public final class RegisteredWindow {
    public final OverlayRequest request;
    public boolean active;
    public DispatchThunk closer;

    public RegisteredWindow(OverlayRequest request) {
        this.request = request;
        this.active = true;
    }
}
