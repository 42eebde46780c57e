/*
 * Stand-in: firebase-encoders-proto's AtProtobuf.ProtobufImpl under the name one R8 copy carries
 * here (a thin subclass of ProtobufImpl).
 */
package unnamed;

public final class Mapping extends ProtobufImpl {
    public Mapping(int tag, Visibility intEncoding) {
        super(tag, intEncoding);
    }
}
