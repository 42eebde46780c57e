/*
 * A seekable xz reader (xz-java's SeekableXZInputStream) with the block lookups StreamOpener and
 * XzBlockTask use: the number of blocks, a block's sizes and offset, and seeking to a block.
 */
package unnamed;

import java.io.IOException;

import org.tukaani.xz.SeekableInputStream;
import org.tukaani.xz.SeekableXZInputStream;

public final class ChunkedReader extends SeekableXZInputStream {
    public final ChunkHeader header = new ChunkHeader();
    public final int chunkCount;

    public ChunkedReader(SeekableInputStream source) throws IOException {
        super(source);
        chunkCount = getBlockCount();
    }

    public void readHeader(ChunkHeader header, int block) {
        header.size = getBlockSize(block);
        header.offset = getBlockCompPos(block);
    }

    public void selectChunk(int block) throws IOException {
        seekToBlock(block);
    }
}
