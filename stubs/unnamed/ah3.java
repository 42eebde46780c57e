/*
 * protobuf-lite's GeneratedMessageLite under the name one shaded copy's messages use: they answer
 * through m(int, ah3), register through h(Class, ah3) and make builders through d(). GeneratedMessage does the work.
 */
package unnamed;

public abstract class ah3 extends GeneratedMessage {
    public static void h(Class cls, ah3 defaultInstance) {
        registerDefaultInstance(cls, defaultInstance);
    }

    public final MessageBuilder d() {
        return createBuilder();
    }

    public abstract Object m(int method, ah3 arg);

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        return m(method, (ah3) arg);
    }
}
