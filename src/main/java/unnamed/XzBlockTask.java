/*
 * Callable that reads one whole xz block, chosen by index, into a new byte array sized from
 * owner.blockSizes, so each block can be loaded as a separate task.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.Callable;

public final class XzBlockTask implements Callable {

	public final ExtractConstants owner;
	public final int blockIndex;

	public XzBlockTask(ExtractConstants extractConstants, int i) {
		this.owner = extractConstants;
		this.blockIndex = i;
	}

	@Override
	public final Object call() throws java.io.IOException {
		ExtractConstants owner = this.owner;
		int blockIndex = this.blockIndex;

		// Blocks alternate between the two streams; seek to this block before reading
		ChunkedReader stream = owner.streams[blockIndex % 2];
		stream.seekToBlock(blockIndex);
		int blockSize = owner.blockSizes[blockIndex];
		int offset = 0;
		byte[] buffer = new byte[blockSize];

		while (offset < blockSize) {
			// Cancellation is checked before every read, so a cancel takes effect within at most
			// one 64 KiB chunk.
			if (owner.cancelled) {
				throw new InterruptedIOException("xz decoding cancelled");
			}

			// Reads are capped at 65536 bytes, and short reads just loop again. Example: a
			// 150000-byte block needs at least three reads, of 65536, 65536 and 18928 bytes.
			int read = stream.read(buffer, offset, Math.min(65536, blockSize - offset));
			// A negative count means the stream ended before the block was full, and this is
			// reported as a truncated block.
			if (read < 0) {
				ErrorThrower.throwIo("truncated xz block");
				return null;
			}

			offset += read;
		}

		return buffer;
	}

}
