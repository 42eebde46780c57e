/*
 * Stand-in: firebase-encoders-proto's AtProtobuf.ProtobufImpl under the name one R8 copy carries
 * here (a thin subclass of ProtobufImpl).
 */
package unnamed;

public final class LogEncodingProvider extends ProtobufImpl {
    public LogEncodingProvider(int tag, LogEncodingPolicy intEncoding) {
        super(tag, intEncoding);
    }
}
