/*
 * Stand-in: firebase-encoders-proto's AtProtobuf.ProtobufImpl under the name one R8 copy carries
 * here (a thin subclass of ProtobufImpl).
 */
package unnamed;

public final class ub3 extends ProtobufImpl {
    public ub3(int tag, fc3 intEncoding) {
        super(tag, intEncoding);
    }
}
