/*
 * Stand-in: firebase-encoders-proto's AtProtobuf.ProtobufImpl under the name one R8 copy carries
 * here (a thin subclass of ProtobufImpl).
 */
package unnamed;

public final class ProtoFieldSpec extends ProtobufImpl {
    public ProtoFieldSpec(int tag, IntEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
