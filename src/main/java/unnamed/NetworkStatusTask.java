/*
 * Sends the active network's transports to the connectivity stream again, a while after a network was
 * lost (by then the system has switched to the next network, if any).
 */
package unnamed;

public final class NetworkStatusTask implements Runnable {
    public final int kind;
    public final NetworkStateStreamHandler handler;

    public NetworkStatusTask(int kind, NetworkStateStreamHandler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void run() {
        EventSink3 sink = handler.eventSink;
        if (sink != null) {
            sink.success(Connectivity.toList(handler.holder.manager.getNetworkCapabilities(handler.holder.manager.getActiveNetwork())));
        }
    }
}
