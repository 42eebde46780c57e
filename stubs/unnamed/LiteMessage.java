/*
 * protobuf-lite's GeneratedMessageLite under the name one shaded copy's messages use: they answer
 * through dynamicMethod(int, LiteMessage). GeneratedMessage does the work.
 */
package unnamed;

public abstract class LiteMessage extends GeneratedMessage {
    public abstract Object dynamicMethod(int method, LiteMessage arg);

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        return dynamicMethod(method, (LiteMessage) arg);
    }
}
