/*
 * Stand-in for Flutter's BasicMessageChannel (the Flutter engine isn't served): a named channel of plain
 * messages on a messenger, with its codec and the task queue its handler runs on (null: the platform
 * thread).
 */
package unnamed;

public class BasicMessageChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec codec;
    public final Object taskQueue;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    /** Receives the Dart side's answer to a message sent on this channel. */
    public interface Reply {
        void reply(Object reply);
    }

    /** Sends a message to the Dart side; its answer (null when nothing listens) reaches callback, if one is given. */
    public void send(Object message, Reply callback) {
        messenger.send(name, message, callback == null ? null : callback::reply);
    }

    /** Lets the handler answer the messages that the Dart side sends on this channel. */
    public void setMessageHandler(BinaryMessenger.MessageHandler handler) {
        messenger.setMessageHandler(name, handler);
    }
}
