/*
 * FIFO of log entries capped in both bytes and count: a droppable entry is refused when it would
 * not fit, while any other entry makes room by evicting the oldest entries.
 */
package unnamed;

public final class BoundedByteQueue {
    public long totalBytes = 0;
    public long evictionCount;
    public final RingDeque entries = new RingDeque();

    // Keeps at most 8 MiB and 20000 entries, evicting the oldest; lost non-droppable entries are counted.
    public final void add(LogEntry logEntry) {
        long len = logEntry.bytes.length;
        if (logEntry.droppable) {
            long j2 = this.totalBytes;
            if (len + j2 > 8388608 || this.entries.size >= 20000) {
                return;
            }
        }
        // A non-droppable entry bigger than the whole budget can never fit, so it is discarded and
        // counted instead of emptying the queue.
        if (len > 8388608) {
            if (logEntry.droppable) {
                return;
            }
            this.evictionCount++;
            return;
        }
        while (true) {
            long j3 = this.totalBytes;
            if (j3 + len <= 8388608 && this.entries.size < 20000) {
                break;
            }
            // Example: with 8,388,000 bytes stored, a 1,000-byte entry evicts head entries until
            // at most 8,387,608 bytes remain.
            LogEntry logEntryRemoveFirst = (LogEntry) this.entries.removeFirst();
            this.totalBytes -= logEntryRemoveFirst.bytes.length;
            if (!logEntryRemoveFirst.droppable) {
                this.evictionCount++;
            }
        }
        this.entries.addLast(logEntry);
        this.totalBytes += len;
    }
}
