/*
 * Stand-in for the Flutter engine's binary messenger (the engine is a host program and isn't served).
 * It routes messages between channel names and handlers inside this process. Each messenger has a peer:
 * the platform side's peer is the Dart side, played by the start command and the tests. A message sent
 * on one side reaches the handler that the other side set for that channel.
 * Messages travel as decoded values (maps, lists, strings, numbers), so the codecs are the identity here.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    public interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    public interface Reply {
        void reply(Object reply);
    }

    public final Map<String, MessageHandler> handlers = new HashMap<>();
    public final BinaryMessenger peer;

    public BinaryMessenger() {
        this.peer = new BinaryMessenger(this);
    }

    private BinaryMessenger(BinaryMessenger peer) {
        this.peer = peer;
    }

    public void setMessageHandler(String channel, MessageHandler handler) {
        synchronized (handlers) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }

    /** Delivers a message to the peer's handler of the channel; a channel without one answers null at once. */
    public void send(String channel, Object message, Reply reply) {
        MessageHandler handler;
        synchronized (peer.handlers) {
            handler = peer.handlers.get(channel);
        }
        Reply sink = reply != null ? reply : r -> { };
        if (handler == null) {
            sink.reply(null);
            return;
        }
        try {
            handler.onMessage(message, sink);
        } catch (RuntimeException e) {
            // as the engine does: a handler's uncaught exception is logged and the sender gets no reply value
            android.util.Log.e("DartMessenger", "Uncaught exception in binary message listener", e);
            sink.reply(null);
        }
    }
}
