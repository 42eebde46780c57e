/*
 * Stand-in: firebase-encoders-proto's AtProtobuf.ProtobufImpl under the name one R8 copy carries
 * here (a thin subclass of ProtobufImpl).
 */
package unnamed;

public final class FieldDescriptor2 extends ProtobufImpl {
    public FieldDescriptor2(int tag, FieldPresence intEncoding) {
        super(tag, intEncoding);
    }
}
