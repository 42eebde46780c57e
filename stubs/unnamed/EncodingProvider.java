/*
 * Stand-in: firebase-encoders-proto's AtProtobuf.ProtobufImpl under the name one R8 copy carries
 * here (a thin subclass of ProtobufImpl).
 */
package unnamed;

public final class EncodingProvider extends ProtobufImpl {
    public EncodingProvider(int tag, EncodingPolicy intEncoding) {
        super(tag, intEncoding);
    }
}
