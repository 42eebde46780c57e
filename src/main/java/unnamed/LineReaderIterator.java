/*
 * Iterates over the lines of the BufferedReader held by a LineSequence, reading lazily one line
 * ahead. hasNext fills nextLine when it is empty and marks exhaustion when readLine returns null.
 * next hands out the buffered line and clears it, so the following hasNext reads again. Removal is
 * unsupported, and I/O errors surface unwrapped.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;

public final class LineReaderIterator implements Iterator, MappedMarker {

    public final LineSequence reader;
    /**
     * One-line lookahead; non-null means a line has been read but not yet returned.
     */
    public String nextLine;
    /**
     * Set once readLine returns null, so later hasNext calls stop touching the reader.
     */
    public boolean exhausted;

    public LineReaderIterator(LineSequence reader) {
        this.reader = reader;
    }

    @Override
    public final boolean hasNext() {
        try {
            // Repeated hasNext calls read at most one line until next consumes it. For example,
            // with lines a and b, calling hasNext twice and then next returns a after a single
            // read.
            if (this.nextLine == null && !this.exhausted) {
                String line = ((BufferedReader) this.reader.source).readLine();
                this.nextLine = line;
                if (line == null) {
                    this.exhausted = true;
                }
            }
            return this.nextLine != null;
        } catch (Throwable thrown) {
            // Rethrows the original exception, such as an IOException, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            Checks.throwNoSuchElement();
            return null;
        }
        String next = this.nextLine;
        // Clearing the lookahead is what lets the next hasNext pull a fresh line.
        this.nextLine = null;
        next.getClass();
        return next;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
