/*
 * protobuf-lite's GeneratedMessageLite under the name one shaded copy's messages use: they answer
 * through dynamicMethod(int, MessageLite). GeneratedMessage does the work.
 */
package unnamed;

public abstract class MessageLite extends GeneratedMessage {
    public abstract Object dynamicMethod(int method, MessageLite arg);

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        return dynamicMethod(method, (MessageLite) arg);
    }
}
