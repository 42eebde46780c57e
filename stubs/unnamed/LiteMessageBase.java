/*
 * protobuf-lite's GeneratedMessageLite under the name one shaded copy's messages use: they answer
 * through dynamicMethod(int, LiteMessageBase). GeneratedMessage does the work.
 */
package unnamed;

public abstract class LiteMessageBase extends GeneratedMessage {
    public abstract Object dynamicMethod(int method, LiteMessageBase arg);

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        return dynamicMethod(method, (LiteMessageBase) arg);
    }
}
