/*
 * One block of a seekable xz stream as ChunkedReader.readHeader fills it in: its uncompressed size
 * and the offset of its compressed data in the stream.
 */
package unnamed;

public final class ChunkHeader {
    public long size;
    public long offset;
}
