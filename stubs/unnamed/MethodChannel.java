/*
 * Stand-in for Flutter's MethodChannel. A call arrives on the messenger as a MethodCall; the handler's
 * reply goes back as an envelope like the standard method codec's: a success holds [value], an error
 * holds [code, message, details], and not-implemented is a null reply.
 */
package unnamed;

public class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = (MethodCall) message;
            try {
                handler.onMethodCall(call, envelope(reply));
            } catch (RuntimeException e) {
                reply.reply(new Object[]{"error", e.getMessage(), String.valueOf(e)});
            }
        });
    }

    /** Calls a method on the Dart side; its answer reaches result, if one is given. */
    public void invokeMethod(String method, Object arguments, MethodResult result) {
        messenger.send(name, new MethodCall(method, arguments), reply -> {
            if (result == null) {
                return;
            }
            if (reply == null) {
                result.notImplemented();
            } else if (((Object[]) reply).length == 1) {
                result.success(((Object[]) reply)[0]);
            } else {
                Object[] error = (Object[]) reply;
                result.error((String) error[0], (String) error[1], error[2]);
            }
        });
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public static MethodResult envelope(BinaryMessenger.Reply reply) {
        return new Envelope(reply);
    }

    /** The one reply class; the names the plugins give the method result are its types too. */
    static final class Envelope implements MethodResult, ChannelResult, MethodReply, ChannelReply, ReplySink,
            io.flutter.plugin.common.MethodChannel.Result {
        final BinaryMessenger.Reply reply;

        Envelope(BinaryMessenger.Reply reply) {
            this.reply = reply;
        }

        @Override
        public void success(Object result) {
            reply.reply(new Object[]{result});
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            reply.reply(new Object[]{errorCode, errorMessage, errorDetails});
        }

        @Override
        public void notImplemented() {
            reply.reply(null);
        }
    }
}
