/*
 * Pairs a ByteBuffer with an offset and tags it with one of two kinds, chosen by the constructor's
 * argument order.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferView implements BufferSource {

    /**
     * Set to 0 by the (int, ByteBuffer) constructor and 1 by the (ByteBuffer, int) one. Only
     * getKind depends on it, returning 1 or 2.
     */
    public final /* synthetic */ int variant;
    public final ByteBuffer buffer;
    public final int offset;

    @Override
    public final int getKind() {
        switch (this.variant) {
            case 0:
                return 1;


            default:
                return 2;
        }
    }

    @Override
    public final int getOffset() {
        // Both variants return the same offset, and the switch does not change the result.
        switch (this.variant) {
            case 0:
            default:
                return this.offset;
        }
    }

    @Override
    public final ByteBuffer getBuffer() {
        switch (this.variant) {
            case 0:
            default:
                return this.buffer;
        }
    }

    public ByteBufferView(int i, ByteBuffer byteBuffer) {
        this.variant = 0;
        this.offset = i;
        this.buffer = byteBuffer;
    }

    public ByteBufferView(ByteBuffer byteBuffer, int i) {
        this.variant = 1;
        this.buffer = byteBuffer;
        this.offset = i;
    }
}
