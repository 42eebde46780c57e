/*
 * protobuf-lite's GeneratedMessageLite as one play-services library shades it, the copy its zb*-named
 * messages (fp2 and others) use: they answer through dynamicMethod(int, GmsGeneratedMessageLite)
 * and register through registerDefaultInstance. GeneratedMessage does the work.
 */
package unnamed;

public abstract class GmsGeneratedMessageLite extends GeneratedMessage {
    public abstract Object dynamicMethod(int method, GmsGeneratedMessageLite arg);

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        return dynamicMethod(method, (GmsGeneratedMessageLite) arg);
    }
}
