/*
 * Stand-in: firebase-encoders-proto's AtProtobuf.ProtobufImpl under the name one R8 copy carries
 * here (a thin subclass of ProtobufImpl).
 */
package unnamed;

public final class FieldInfoSpec extends ProtobufImpl {
    public FieldInfoSpec(int tag, Presence intEncoding) {
        super(tag, intEncoding);
    }
}
