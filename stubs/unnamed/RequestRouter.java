/*
 * Stands for a Play services request holder whose listener DispatchRunnable kind 13 tells a status.
 */
package unnamed;

public final class RequestRouter {
    public interface StatusListener {
        void onStatus(StatusEvent event);
    }

    public final StatusListener statusListener;

    public RequestRouter(StatusListener statusListener) {
        this.statusListener = statusListener;
    }
}
