/*
 * Stand-in for the buffer view ByteBufferView implements (its library is not identified here): a
 * ByteBuffer, an offset into it and a kind.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface BufferSource {
    int getKind();

    int getOffset();

    ByteBuffer getBuffer();
}
