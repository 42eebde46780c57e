/*
 * Sends one list of network transports to the connectivity stream's Dart listener, if there is one.
 */
package unnamed;

import java.util.List;

public final class ConnectivityEventTask implements Runnable {
    public final NetworkStateStreamHandler handler;
    public final List types;
    public final int kind;

    public ConnectivityEventTask(NetworkStateStreamHandler handler, List types, int kind) {
        this.handler = handler;
        this.types = types;
        this.kind = kind;
    }

    @Override
    public final void run() {
        EventSink3 sink = handler.eventSink;
        if (sink != null) {
            sink.success(types);
        }
    }
}
