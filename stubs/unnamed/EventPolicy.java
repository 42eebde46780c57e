/*
 * Stand-in: firebase-encoders-proto's AtProtobuf.ProtobufImpl under the name one R8 copy carries
 * here (a thin subclass of ProtobufImpl).
 */
package unnamed;

public final class EventPolicy extends ProtobufImpl {
    public EventPolicy(int tag, EncodingMode intEncoding) {
        super(tag, intEncoding);
    }
}
