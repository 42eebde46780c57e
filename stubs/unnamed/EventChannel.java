/*
 * Stand-in for Flutter's EventChannel. The Dart side subscribes with a "listen" method call and ends
 * with "cancel"; the platform side sends each event to the Dart side in the method codec's envelope:
 * [event] for an event, [code, message, details] for an error, and null once the stream has ended.
 */
package unnamed;

public class EventChannel {
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    public final BinaryMessenger messenger;
    public final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new IncomingStreamRequestHandler(handler));
    }

    /** Answers the Dart side's listen and cancel calls; only the sink of the latest listen reaches Dart. */
    final class IncomingStreamRequestHandler implements BinaryMessenger.MessageHandler {
        final StreamHandler handler;
        volatile Sink activeSink;

        IncomingStreamRequestHandler(StreamHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onMessage(Object message, BinaryMessenger.Reply reply) {
            MethodCall call = (MethodCall) message;
            if (call.method.equals("listen")) {
                if (activeSink != null) {
                    try {
                        handler.onCancel(null);
                    } catch (RuntimeException ignored) {
                    }
                }
                Sink sink = new Sink();
                activeSink = sink;
                try {
                    handler.onListen(call.arguments, sink);
                    reply.reply(new Object[]{null});
                } catch (RuntimeException e) {
                    activeSink = null;
                    reply.reply(new Object[]{"error", e.getMessage(), null});
                }
            } else if (call.method.equals("cancel")) {
                if (activeSink == null) {
                    reply.reply(new Object[]{"error", "No active stream to cancel", null});
                    return;
                }
                activeSink = null;
                try {
                    handler.onCancel(call.arguments);
                    reply.reply(new Object[]{null});
                } catch (RuntimeException e) {
                    reply.reply(new Object[]{"error", e.getMessage(), null});
                }
            } else {
                reply.reply(null);
            }
        }

        /** The one sink class; the names the plugins give the event sink are its types too. */
        final class Sink implements EventSink, unnamed.EventSink, EventSink3, ChannelEventSink {
            boolean ended;

            private void send(Object envelope) {
                synchronized (this) {
                    if (ended || activeSink != this) {
                        return;
                    }
                    ended = envelope == null;
                }
                messenger.send(name, envelope, null);
            }

            @Override
            public void success(Object event) {
                send(new Object[]{event});
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                send(new Object[]{errorCode, errorMessage, errorDetails});
            }

            @Override
            public void endOfStream() {
                send(null);
            }
        }
    }
}
