/*
 * A packaged asset opened as a file descriptor (stored uncompressed in the APK), read as a
 * seekable stream over its byte range, so the xz index and blocks can be reached directly.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.tukaani.xz.SeekableInputStream;

public final class RandomAccessSource extends SeekableInputStream {
    private final AssetFileDescriptor descriptor;
    private final FileInputStream input;
    private final FileChannel channel;
    /**
     * start and length mark the asset's byte range inside the backing file; position counts from
     * start, so 0 is the asset's first byte.
     */
    private final long start;
    private final long length;
    private long position;

    public RandomAccessSource(AssetFileDescriptor descriptor) throws IOException {
        this.descriptor = descriptor;
        this.input = descriptor.createInputStream();
        this.channel = input.getChannel();
        this.start = descriptor.getStartOffset();
        this.length = descriptor.getLength();
    }

    @Override
    public int read() throws IOException {
        // The mask keeps a 0xFF byte as 255, so it cannot be mistaken for the -1 end-of-stream
        // value.
        byte[] one = new byte[1];
        return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (count == 0) return 0;
        // The count is clamped to the bytes left, so no read runs past the asset into the rest of
        // the file: with length 10, position 8 and count 5, at most 2 bytes are read.
        long left = length - position;
        if (left <= 0) return -1;
        // A positional channel read leaves the channel's own position alone, so the position field
        // is the only cursor; a -1 result leaves it unchanged.
        int read = channel.read(ByteBuffer.wrap(buffer, offset, (int) Math.min(count, left)), start + position);
        if (read > 0) position += read;
        return read;
    }

    @Override
    public long length() {
        return length;
    }

    @Override
    public long position() {
        return position;
    }

    @Override
    public void seek(long position) throws IOException {
        if (position < 0) throw new IOException("negative seek position");
        // Seeking past length is allowed; the next read then finds nothing left and returns -1.
        this.position = position;
    }

    @Override
    public void close() throws IOException {
        input.close();
        descriptor.close();
    }
}
