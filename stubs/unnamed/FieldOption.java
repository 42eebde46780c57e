/*
 * Stand-in: firebase-encoders-proto's AtProtobuf.ProtobufImpl under the name one R8 copy carries
 * here (a thin subclass of ProtobufImpl).
 */
package unnamed;

public final class FieldOption extends ProtobufImpl {
    public FieldOption(int tag, Visibility intEncoding) {
        super(tag, intEncoding);
    }
}
