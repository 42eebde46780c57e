/*
 * protobuf-lite's GeneratedMessageLite under the name one shaded copy's messages use: they answer
 * through i(int, c13) and register through d(Class, c13). GeneratedMessage does the work.
 */
package unnamed;

public abstract class c13 extends GeneratedMessage {
    public static void d(Class cls, c13 defaultInstance) {
        registerDefaultInstance(cls, defaultInstance);
    }

    public abstract Object i(int method, c13 arg);

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        return i(method, (c13) arg);
    }
}
