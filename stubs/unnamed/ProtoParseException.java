/*
 * Stand-in for protobuf-lite's InvalidProtocolBufferException.
 */
package unnamed;

import java.io.IOException;

/**
 * Carries only a message, unlike protobuf-lite's, which can also hold the unfinished message.
 */
public final class ProtoParseException extends IOException {
    public ProtoParseException(String message) {
        super(message);
    }
}
