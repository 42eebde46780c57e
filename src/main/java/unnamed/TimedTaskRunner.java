/*
 * Runs blocks one at a time on a single-thread executor and waits for each against two limits: a
 * budget of active run time and a wall-clock limit counted from submission. runWithTimeout submits
 * a TimedTaskJob that carries shared state objects, then polls its Future every 50 ms and maps
 * each outcome to an Outcome. When a limit is passed, it cancels the job and, through
 * resetExecutorIfStuck, replaces the executor if the job's latch is not released. bumpGeneration
 * causes any job started under an earlier generation to come back as ABORTED. generation,
 * currentKey and the job state read while polling are accessed under lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TimedTaskRunner {
    /**
     * A single clock shared by all instances; timeSource calls its now method for every reading.
     */
    public static final SystemClock clock = new SystemClock();
    public final String name;
    public final FunctionAdapter timeSource;
    public final TextTransformer latchAwaiter;
    /**
     * Incremented once for each executor created, both in the constructor and on each reset. The
     * value is passed to that executor's NamedThreadFactory.
     */
    public final AtomicLong executorCounter;
    /**
     * volatile because runWithTimeout reads it without the lock, while resetExecutorIfStuck may
     * replace it under the lock.
     */
    public volatile ExecutorService executor;
    public final AtomicReference runningThread;
    public final Object lock;
    /**
     * Identity maps match keys only by ==, so two equal but distinct key objects are counted
     * separately.
     */
    public final IdentityHashMap activeCounts;
    public final IdentityHashMap deferred;
    /**
     * Incremented by bumpGeneration. Each runWithTimeout call takes a snapshot at its start and
     * treats any later change as an abort.
     */
    public long generation;
    public Object currentKey;

    public TimedTaskRunner(String name) {
        FunctionAdapter functionAdapter = new FunctionAdapter(0, clock, SystemClock.class, "now", "now$android_app_arm64Release()J", 0, 23);
        TextTransformer textTransformer = new TextTransformer(14);
        this.name = name;
        this.timeSource = functionAdapter;
        this.latchAwaiter = textTransformer;
        AtomicLong atomicLong = new AtomicLong();
        this.executorCounter = atomicLong;
        long incrementAndGet = atomicLong.incrementAndGet();
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(this, incrementAndGet));
        this.executor = newSingleThreadExecutor;
        this.runningThread = new AtomicReference(null);
        this.lock = new Object();
        this.activeCounts = new IdentityHashMap();
        this.deferred = new IdentityHashMap();
    }

    /** Swaps in a fresh executor when the given one is still stuck on the latched task. */
    public final void resetExecutorIfStuck(ExecutorService executorService, CountDownLatch countDownLatch) {
        // A count of 0 means the latch was already released, so nothing is done.
        if (countDownLatch.getCount() != 0) {
            try {
                // lets the catch below compile, the wait itself may be interrupted
                if (false) {
                    throw (InterruptedException) null;
                }
                // A true result from latchAwaiter returns at once, leaving the current executor in
                // place.
                if ((Boolean) this.latchAwaiter.invoke(countDownLatch)) {
                    return;
                }
            } catch (InterruptedException interrupted) {
                // Restores the interrupt flag and falls through to the reset. runWithTimeout then
                // sees the flag and reports ABORTED.
                Thread.currentThread().interrupt();
            }
            synchronized (this.lock) {
                // Rechecked under the lock. If the latch was released in the meantime, or another
                // call already swapped the executor, the reset is skipped so a newer executor is
                // not thrown away.
                if (countDownLatch.getCount() != 0 && this.executor == executorService) {
                    this.runningThread.set(null);
                    this.currentKey = null;
                    AtomicLong atomicLong = this.executorCounter;
                    long incrementAndGet = atomicLong.incrementAndGet();
                    ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(this, incrementAndGet));
                    this.executor = newSingleThreadExecutor;
                    // shutdownNow returns the jobs that were still queued, and each is cancelled
                    // without interrupt. A thread waiting on one of those Futures then gets a
                    // CancellationException.
                    for (Runnable runnable : executorService.shutdownNow()) {
                        ((Future) runnable).cancel(false);
                    }
                }
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    /**
     * Runs block at once on the calling thread when the key's count in activeCounts is absent or
     * zero. Otherwise the block is appended to the key's list in deferred, which is created on
     * first use. The block runs only after the lock is released, so its code never runs while
     * holding lock.
     */
    public final void runOrDefer(Object key, Function0 block) {
        boolean z = false;
        synchronized (this.lock) {
            Integer num = (Integer) this.activeCounts.get(key);
            if ((num != null ? num.intValue() : 0) == 0) {
                z = true;
            } else {
                IdentityHashMap identityHashMap = this.deferred;
                Object pending = identityHashMap.get(key);
                if (pending == null) {
                    pending = new ArrayList();
                    identityHashMap.put(key, pending);
                }
                ((List) pending).add(block);
            }
        }
        if (z) {
            block.invoke();
        }
    }

    /**
     * A null key interrupts whatever thread runningThread holds; any other key does so only when
     * currentKey is that same object. Nothing happens when no thread is recorded.
     */
    public final void interruptRunner(Object key) {
        synchronized (this.lock) {
            if (key == null || this.currentKey == key) {
                Thread thread = (Thread) this.runningThread.get();
                if (thread != null) {
                    thread.interrupt();
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Calling interruptRunner while holding lock works because synchronized is reentrant. Passing
     * a null key interrupts the running job whatever its key.
     */
    public final void bumpGeneration() {
        synchronized (this.lock) {
            this.generation++;
            interruptRunner(null);
            Unit unit = Unit.INSTANCE;
        }
    }

    public final Outcome runWithTimeout(long idleTimeoutMs, long wallTimeoutMs, Object key, TaskBlock block) {
        long startGeneration;
        synchronized (this.lock) {
            startGeneration = this.generation;
        }
        TimingState timingState = new TimingState(this.timeSource);
        long submittedAt = ((Number) this.timeSource.invoke()).longValue();
        Completion completion = new Completion();
        completion.value = TaskState2.QUEUED;
        // completion, byteCounter and the latch are shared with the job. completion starts as
        // QUEUED, and byteCounter's value is used below as the time the run started.
        ByteCounter byteCounter = new ByteCounter(0);
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // Captured once so that a later reset is compared against the executor this job was
        // actually sent to.
        ExecutorService executorService = this.executor;
        Future futureSubmit;
        try {
            futureSubmit = executorService.submit(new TimedTaskJob(this, block, timingState, completion, startGeneration, byteCounter, key, countDownLatch));
        } catch (RejectedExecutionException e) {
            // If the executor refuses the job, the result is an ErrorResult carrying the
            // exception, and nothing is waited for.
            return new ErrorResult(e);
        }
        while (true) {
            try {
                // Each 50 ms wait that ends without a result falls into the TimeoutException
                // branch, where both limits are checked.
                Object value = futureSubmit.get(50L, TimeUnit.MILLISECONDS);
                Outcome result;
                synchronized (this.lock) {
                    // A job that finished still counts as ABORTED if bumpGeneration ran after this
                    // call started.
                    result = startGeneration != this.generation ? Sentinels.ABORTED : new ValueResult(value);
                }
                return result;
            } catch (InterruptedException interrupted) {
                // Here the waiting thread itself was interrupted. The job is cancelled with
                // interrupt, and the flag is restored for the caller.
                futureSubmit.cancel(true);
                Thread.currentThread().interrupt();
                return Sentinels.ABORTED;
            } catch (CancellationException cancelled) {
                boolean z;
                synchronized (this.lock) {
                    // A cancellation seen while the job is not RUNNING is reported as
                    // TimeoutResult(true); while it is RUNNING, it counts as an abort.
                    z = completion.value != TaskState2.RUNNING;
                }
                return z ? new TimeoutResult(true) : Sentinels.ABORTED;
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                if (cause == null) {
                    cause = e;
                }
                // Uses the underlying cause, or the exception itself when there is none. An
                // InterruptedException cause maps to ABORTED; anything else becomes an
                // ErrorResult.
                return cause instanceof InterruptedException ? Sentinels.ABORTED : new ErrorResult(cause);
            } catch (TimeoutException timeout) {
                long now = ((Number) this.timeSource.invoke()).longValue();
                Object state;
                Number runStartedAt;
                synchronized (this.lock) {
                    state = completion.value;
                    runStartedAt = byteCounter.value;
                }
                // When the job is not RUNNING, only the wall limit applies, and it is enforced
                // only while the job is still QUEUED.
                if (state != TaskState2.RUNNING) {
                    if (now - submittedAt > wallTimeoutMs) {
                        boolean z;
                        synchronized (this.lock) {
                            // Rechecked under the lock, so the job is marked CANCELLED only if it
                            // is still QUEUED at that moment. Otherwise the loop keeps polling.
                            if (completion.value != TaskState2.QUEUED) {
                                z = false;
                            } else {
                                completion.value = TaskState2.CANCELLED;
                                z = true;
                            }
                        }
                        if (z) {
                            futureSubmit.cancel(false);
                            return new TimeoutResult(true);
                        }
                    }
                    continue;
                }
                long pauseStart = timingState.startTime;
                // Active time excludes earlier pauses and, below, any pause still in progress.
                // With now = 10000, run start 2000, pausedTotal 1000 and pauseStart 8000, active
                // time is 7000 and the open pause 2000, giving 5000. That is within an
                // idleTimeoutMs of 6000, so polling continues if the wall limit also holds.
                long activeTime = now - runStartedAt.longValue() - timingState.pausedTotal.get();
                long currentPause = 0L;
                if (pauseStart > 0L) {
                    currentPause = now - pauseStart;
                }
                if (activeTime - currentPause <= idleTimeoutMs && now - submittedAt <= wallTimeoutMs) {
                    continue;
                }
                // A limit was exceeded, so the job is interrupted. The executor is then replaced
                // if its latch stays unreleased.
                futureSubmit.cancel(true);
                resetExecutorIfStuck(executorService, countDownLatch);
                // TimeoutResult(false) marks a timeout during the run, while true is used for the
                // not-running cases above. An interrupt picked up during the reset turns the
                // result into ABORTED.
                return Thread.currentThread().isInterrupted() ? Sentinels.ABORTED : new TimeoutResult(false);
            }
        }
    }
}
