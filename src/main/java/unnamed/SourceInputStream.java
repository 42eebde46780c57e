/*
 * Reads a packaged asset front to back and reports each new position to the install progress.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Adapts a RandomAccessSource to InputStream: every read goes through to the source, and each read
 * that yields data reports the source's new position. Closing the stream closes the source.
 */
public final class SourceInputStream extends InputStream {
    private final ProgressReporter reporter;
    private final RandomAccessSource source;

    public SourceInputStream(ProgressReporter reporter, RandomAccessSource source) {
        this.reporter = reporter;
        this.source = source;
    }

    @Override
    public int read() throws IOException {
        int value = source.read();
        // A negative value marks the end of the stream, so no position is reported for it.
        if (value >= 0) reporter.report(source.position());
        return value;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int read = source.read(buffer, offset, count);
        // A count of 0 or -1 (end of stream) reports nothing.
        if (read > 0) reporter.report(source.position());
        return read;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
