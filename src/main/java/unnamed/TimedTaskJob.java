/*
 * One TimedTaskRunner run on the runner's thread. It starts only while still queued (a run the
 * runner cancelled does nothing) and only in the generation it was submitted in (else it ends as
 * interrupted, which the runner reports as ABORTED). While the block runs, the key counts as active
 * and the thread is the one interruptRunner interrupts; when the key's last run ends, the work
 * runOrDefer held back for it runs. The latch opens when the job is over.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function0;

public final class TimedTaskJob implements Callable<Object> {
    public final TimedTaskRunner runner;
    public final TaskBlock block;
    public final TimingState timing;
    public final Completion completion;
    public final long generation;
    public final ByteCounter startedAt;
    public final Object key;
    public final CountDownLatch done;

    public TimedTaskJob(TimedTaskRunner runner, TaskBlock block, TimingState timing, Completion completion, long generation,
            ByteCounter startedAt, Object key, CountDownLatch done) {
        this.runner = runner;
        this.block = block;
        this.timing = timing;
        this.completion = completion;
        this.generation = generation;
        this.startedAt = startedAt;
        this.key = key;
        this.done = done;
    }

    @Override
    public Object call() throws Exception {
        try {
            synchronized (runner.lock) {
                if (completion.value != TaskState2.QUEUED) {
                    return null;
                }
                if (runner.generation != generation) {
                    throw new InterruptedException();
                }
                completion.value = TaskState2.RUNNING;
                startedAt.value = (Number) runner.timeSource.invoke();
                runner.runningThread.set(Thread.currentThread());
                runner.currentKey = key;
                Integer active = (Integer) runner.activeCounts.get(key);
                runner.activeCounts.put(key, active != null ? active + 1 : 1);
            }
            List deferred = null;
            try {
                return block.invoke(timing);
            } finally {
                synchronized (runner.lock) {
                    if (runner.runningThread.get() == Thread.currentThread()) {
                        runner.runningThread.set(null);
                        runner.currentKey = null;
                    }
                    int active = (Integer) runner.activeCounts.get(key) - 1;
                    if (active == 0) {
                        runner.activeCounts.remove(key);
                        deferred = (List) runner.deferred.remove(key);
                    } else {
                        runner.activeCounts.put(key, active);
                    }
                }
                if (deferred != null) {
                    for (Object work : deferred) {
                        ((Function0) work).invoke();
                    }
                }
            }
        } finally {
            done.countDown();
        }
    }
}
