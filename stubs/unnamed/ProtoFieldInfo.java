/*
 * Stand-in: firebase-encoders-proto's AtProtobuf.ProtobufImpl under the name one R8 copy carries
 * here (a thin subclass of ProtobufImpl).
 */
package unnamed;

public final class ProtoFieldInfo extends ProtobufImpl {
    public ProtoFieldInfo(int tag, ProtoVisibility intEncoding) {
        super(tag, intEncoding);
    }
}
