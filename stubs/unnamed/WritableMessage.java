/*
 * Stand-in for protobuf-lite's MessageLite interface: what toByteArray asks of a message.
 */
package unnamed;

import java.io.IOException;

public interface WritableMessage {
    int serializedSize();

    void writeTo(CodedOutput output) throws IOException;
}
