/*
 * Stand-in: firebase-encoders-proto's AtProtobuf.ProtobufImpl under the name one R8 copy carries
 * here (a thin subclass of ProtobufImpl).
 */
package unnamed;

public final class FieldConfig extends ProtobufImpl {
    public FieldConfig(int tag, Mode intEncoding) {
        super(tag, intEncoding);
    }
}
