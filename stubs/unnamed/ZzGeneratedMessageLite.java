/*
 * protobuf-lite's GeneratedMessageLite under the name one shaded copy's messages use (those whose
 * fields R8 named zz*): they answer through dynamicMethod(int, ZzGeneratedMessageLite), register
 * through registerDefaultInstance and make builders through createBuilder. GeneratedMessage does the work.
 */
package unnamed;

public abstract class ZzGeneratedMessageLite extends GeneratedMessage {
    public abstract Object dynamicMethod(int method, ZzGeneratedMessageLite arg);

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        return dynamicMethod(method, (ZzGeneratedMessageLite) arg);
    }
}
