/*
 * The runtime log: the newest 2000 lines in memory for getLogs/getLogSnapshot, and a byte-bounded
 * queue of lines that a writer thread drains (FunctionAdapter 22, "flush") into runtime.log in the
 * log directory. A reset pauses the writes while it moves the runtime's files.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps the runtime log in two places at once. append stamps each line with the next sequence
 * number under lock, keeps it in the in-memory deque and adds it to the byte buffer. It schedules
 * at most one flush task on the single "dsh-log" writer thread, and the batches that reach
 * consumer are appended to runtime.log by write. pauseWrites and resumeWrites share writeLock with
 * write, so a reset can hold file writes back and wait until the current write has finished.
 */
public final class LogQueue {
    public final Object lock = new Object();
    public final ArrayDeque<LogEntry> entries = new ArrayDeque<>();
    public long lastSeq;
    public boolean flushScheduled;
    public final BoundedByteQueue buffer = new BoundedByteQueue();
    public final Function1<List<LogEntry>, Unit> consumer;
    public final File logDir;
    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> new Thread(r, "dsh-log"));
    private final Object writeLock = new Object();
    private boolean paused;
    private boolean writing;

    public LogQueue(File logDir) {
        this.logDir = logDir;
        this.consumer = drained -> {
            write(drained);
            return Unit.INSTANCE;
        };
    }

    public Object getLock() {
        return lock;
    }

    public Iterable<LogEntry> getEntries() {
        return entries;
    }

    public long getLastSeq() {
        return lastSeq;
    }

    public LogEntry append(String text, String source, String raw) {
        LogEntry entry;
        boolean schedule;
        synchronized (lock) {
            // Pre-increment, so the first entry gets sequence 1 and lastSeq always equals the
            // newest entry's number.
            entry = new LogEntry(++lastSeq, System.currentTimeMillis(), source, text, raw);
            entries.addLast(entry);
            // One entry is added per call, so dropping a single oldest entry keeps the deque at no
            // more than 2000.
            if (entries.size() > 2000) entries.removeFirst();
            buffer.add(entry);
            // Only the append that finds flushScheduled false submits a task; later appends leave
            // their lines in the buffer for that pending flush.
            schedule = !flushScheduled;
            flushScheduled = true;
        }
        if (schedule) {
            // Submitted outside lock, so appending threads never wait on the executor while
            // holding the log lock.
            writer.execute(() -> new FunctionAdapter(0, this, LogQueue.class, "flush", "flush()V", 0, 22).invoke());
        }
        return entry;
    }

    private void write(List<LogEntry> drained) {
        synchronized (writeLock) {
            // Looped so a wakeup that finds paused still set waits again; on interruption this
            // batch is not written to the file.
            while (paused) {
                try {
                    writeLock.wait();
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
            // Set while holding writeLock, so a pauseWrites that takes the lock afterwards sees
            // the write in progress and waits for it.
            writing = true;
        }
        try {
            logDir.mkdirs();
            // Opened in append mode, so each batch adds to the lines already in runtime.log.
            try (FileOutputStream out = new FileOutputStream(new File(logDir, "runtime.log"), true)) {
                for (LogEntry entry : drained) out.write(entry.bytes);
            }
        } catch (Exception unwritable) {
            // The in-memory log still holds the lines.
        } finally {
            // Runs even when writing failed, so writing is cleared and a waiting pauseWrites wakes
            // instead of running out its 5 s.
            synchronized (writeLock) {
                writing = false;
                writeLock.notifyAll();
            }
        }
    }

    /** Holds back file writes; false when a write in progress did not end within 5 s. */
    public boolean pauseWrites() {
        synchronized (writeLock) {
            paused = true;
            long deadline = System.currentTimeMillis() + 5000L;
            while (writing) {
                // The remaining time is recomputed after every wakeup, so waits that together pass
                // the 5000 ms deadline end the loop.
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    // Giving up also lifts the pause and wakes any blocked writer, so a failed
                    // pause leaves no writes held back.
                    paused = false;
                    writeLock.notifyAll();
                    return false;
                }
                try {
                    writeLock.wait(left);
                } catch (InterruptedException interrupted) {
                    paused = false;
                    writeLock.notifyAll();
                    return false;
                }
            }
            // Returns with paused still set; writes stay held until resumeWrites is called.
            return true;
        }
    }

    public void resumeWrites() {
        synchronized (writeLock) {
            paused = false;
            writeLock.notifyAll();
        }
    }
}
