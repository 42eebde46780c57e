/*
 * Decodes a multi-block xz asset with two seekable readers working in parallel: block i is read by
 * XzBlockTask on reader i % 2 while the caller consumes the block before it. After each block the
 * install progress moves to that block's compressed end. Closing cancels the pending blocks.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.ArrayDeque;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class ExtractConstants extends InputStream {
    public final ChunkedReader[] streams;
    public final int[] blockSizes;
    public final long[] ends;
    public final ProgressReporter reporter;
    public volatile boolean cancelled;
    private final ExecutorService workers = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "dsh-xz");
        thread.setDaemon(true);
        return thread;
    });
    private final ArrayDeque<Future<?>> pending = new ArrayDeque<>();
    private byte[] current;
    private int position;
    private int next;

    public ExtractConstants(ChunkedReader[] streams, int[] blockSizes, long[] ends, ProgressReporter reporter) {
        this.streams = streams;
        this.blockSizes = blockSizes;
        this.ends = ends;
        this.reporter = reporter;
        for (int i = 0; i < Math.min(2, blockSizes.length); i++) pending.add(workers.submit(new XzBlockTask(this, i)));
    }

    /** Makes `current` hold unread bytes; false at the end of the last block. */
    private boolean fill() throws IOException {
        while (current == null || position >= current.length) {
            if (current != null) {
                reporter.report(ends[next - 1]);
                current = null;
            }
            if (next >= blockSizes.length) return false;
            try {
                current = (byte[]) pending.remove().get();
            } catch (InterruptedException interrupted) {
                throw new InterruptedIOException("xz decoding interrupted");
            } catch (ExecutionException failed) {
                Throwable cause = failed.getCause();
                throw cause instanceof IOException ? (IOException) cause : new IOException(cause);
            }
            position = 0;
            // The reader of the finished block is free again for the block two ahead.
            if (next + 2 < blockSizes.length) pending.add(workers.submit(new XzBlockTask(this, next + 2)));
            next++;
        }
        return true;
    }

    @Override
    public int read() throws IOException {
        return fill() ? current[position++] & 0xff : -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (count == 0) return 0;
        if (!fill()) return -1;
        int n = Math.min(count, current.length - position);
        System.arraycopy(current, position, buffer, offset, n);
        position += n;
        return n;
    }

    @Override
    public void close() throws IOException {
        cancelled = true;
        workers.shutdownNow();
        for (ChunkedReader stream : streams) stream.close();
    }
}
