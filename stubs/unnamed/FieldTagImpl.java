/*
 * Stand-in: firebase-encoders-proto's AtProtobuf.ProtobufImpl under the name one R8 copy carries
 * here (a thin subclass of ProtobufImpl).
 */
package unnamed;

public final class FieldTagImpl extends ProtobufImpl {
    public FieldTagImpl(int tag, IntEncoding intEncoding) {
        super(tag, intEncoding);
    }

    public FieldTagImpl(int tag, TagEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
