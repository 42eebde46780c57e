/*
 * Opens a source as an InputStream, using two ChunkedReaders when the data has at least two chunks
 * with valid sizes and otherwise decoding it through one XZInputStream. vadPoster is invoked for
 * each fresh RandomAccessSource: once for the first reader, once to measure the total length, and
 * once for the second reader. open validates every chunk header, collects sizes and end offsets,
 * reads each chunk once through the first reader, then hands both readers, the sizes, the ends and
 * the reporter to ExtractConstants.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Iterator;

import kotlin.ExceptionsKt;
import kotlin.jdk7.AutoCloseableKt;

public abstract class StreamOpener
{
    public static InputStream open(final kotlin.jvm.functions.Function0 vadPoster, final ProgressReporter reporter) throws IOException, NoSuchAlgorithmException {
        ChunkedReader first = null;
        ChunkedReader second = null;
        try {
            // If building the reader fails, the source is closed and any close failure is attached
            // as suppressed before the original error is rethrown.
            final RandomAccessSource source = (RandomAccessSource) vadPoster.invoke();
            try {
                first = new ChunkedReader(source);
            }
            catch (Throwable t) {
                try {
                    source.close();
                }
                catch (Exception ex) {
                    ExceptionsKt.addSuppressed(t, ex);
                }
                throw t;
            }
            final ChunkHeader header = first.header;
            final int count = first.chunkCount;
            // With fewer than two chunks the first reader is closed and the whole source is read
            // through openDirect.
            if (count < 2) {
                first.close();
                return openDirect(vadPoster, reporter);
            }
            // Every chunk must declare a size in [1, 25165824]; otherwise the source is read directly.
            final IntRange range = Ranges.until(0, count);
            // count is at least 2 here, so the range is never empty and the validation loop always
            // runs.
            if (!(range instanceof Collection) || !((Collection) range).isEmpty()) {
                final Iterator iterator = range.iterator();
                while (((IntRangeIterator) iterator).hasMore) {
                    first.readHeader(header, ((Number) iterator.next()).intValue());
                    final long size = header.size;
                    // For example, a size of 0 or 25165825 sends the source to openDirect, while
                    // 25165824 passes.
                    if (1L > size || size >= 25165825L) {
                        first.close();
                        return openDirect(vadPoster, reporter);
                    }
                }
            }
            final int[] sizes = new int[count];
            // Sizes are gathered only after every header has passed validation, so each one is at
            // most 25165824 and the int cast cannot overflow.
            for (int n = 0; n < count; n++) {
                first.readHeader(header, n);
                sizes[n] = (int) header.size;
            }
            // Each chunk ends where the next one starts; the last one ends at the source length.
            final long[] ends = new long[count];
            int next;
            for (int n = 0; n < count; n = next) {
                next = n + 1;
                long end;
                if (next < count) {
                    // For example, three chunks at offsets 0, 100 and 250 in a 400-byte source
                    // give ends of 100, 250 and 400.
                    first.readHeader(header, next);
                    end = header.offset;
                }
                else {
                    // The last chunk's end is the source length, so a fresh source is obtained,
                    // measured and closed again, with closeFinally used if measuring throws.
                    final Closeable closeable = (Closeable) vadPoster.invoke();
                    try {
                        end = ((RandomAccessSource) closeable).length();
                    }
                    catch (Throwable t) {
                        AutoCloseableKt.closeFinally(closeable, t);
                        throw t;
                    }
                    closeable.close();
                }
                ends[n] = end;
            }
            // Each chunk is selected and read once through the first reader before the second
            // reader is created.
            for (int n = 0; n < count; n++) {
                first.selectChunk(n);
                first.read();
            }
            final RandomAccessSource secondSource = (RandomAccessSource) vadPoster.invoke();
            try {
                second = new ChunkedReader(secondSource);
            }
            catch (Throwable t) {
                try {
                    secondSource.close();
                }
                catch (Exception ex) {
                    ExceptionsKt.addSuppressed(t, ex);
                }
                throw t;
            }
            // ExtractConstants receives both readers, so on success neither is closed here.
            return new ExtractConstants(new ChunkedReader[]{first, second}, sizes, ends, reporter);
        }
        catch (Throwable t) {
            // A malformed chunk layout falls back to reading the source directly.
            if (t instanceof org.tukaani.xz.XZIOException) {
                // On an XZIOException both readers are closed and the data is reopened through
                // openDirect; any other failure closes them, attaches close errors as suppressed,
                // and is rethrown.
                if (first != null) {
                    first.close();
                }
                if (second != null) {
                    second.close();
                }
                return openDirect(vadPoster, reporter);
            }
            if (first != null) {
                try {
                    first.close();
                }
                catch (Exception ex) {
                    ExceptionsKt.addSuppressed(t, ex);
                }
            }
            if (second != null) {
                try {
                    second.close();
                }
                catch (Exception ex) {
                    ExceptionsKt.addSuppressed(t, ex);
                }
            }
            throw t;
        }
    }

    /**
     * Invokes the supplier for a new source, wraps it with the reporter in a SourceInputStream and
     * decodes it with XZInputStream; if constructing the decoder throws, the stream is closed
     * before the error propagates.
     */
    public static org.tukaani.xz.XZInputStream openDirect(final kotlin.jvm.functions.Function0 vadPoster, final ProgressReporter reporter) throws IOException, NoSuchAlgorithmException {
        final RandomAccessSource source = (RandomAccessSource) vadPoster.invoke();
        final SourceInputStream stream = new SourceInputStream(reporter, source);
        try {
            return new org.tukaani.xz.XZInputStream(stream);
        }
        catch (Throwable t) {
            try {
                stream.close();
            }
            catch (Exception ex) {
                ExceptionsKt.addSuppressed(t, ex);
            }
            throw t;
        }
    }
}
