package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class CoroutinesTest {
    /** A continuation that keeps what it is resumed with. */
    private static final class Recorder implements Continuation {
        final List<Object> results = new ArrayList<>();

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            results.add(result);
        }
    }

    @Test
    public void suspendedAwaitResumesWithTheValueOrTheFailure() {
        ChannelResultHolder done = new ChannelResultHolder();
        Recorder waiter = new Recorder();
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), done.fetchAsync(waiter));
        done.complete("frame");
        assertEquals(List.of("frame"), waiter.results);
        assertEquals("frame", done.fetchAsync(new Recorder()));

        ChannelResultHolder cancelled = new ChannelResultHolder();
        Recorder other = new Recorder();
        cancelled.fetchAsync(other);
        cancelled.cancel(new CancellationException("closed"));
        assertEquals("closed", ((Result.Failure) other.results.get(0)).exception.getMessage());
    }

    @Test
    public void delayedTasksRunAtTheirDeadlinesInDeadlineOrder() throws InterruptedException {
        EventLoopImplBase loop = new EventLoopImplBase();
        List<Long> ran = new ArrayList<>();
        long start = System.nanoTime();
        for (long delayMs : new long[] {30, 10, 20}) {
            long deadline = start + delayMs * 1_000_000L;
            loop.schedule(System.nanoTime(), new DelayedTask(deadline) {
                @Override
                public void run() {
                    assertTrue(System.nanoTime() >= deadline);
                    ran.add(delayMs);
                }
            });
        }
        loop.runUntilIdle();
        assertEquals(List.of(10L, 20L, 30L), ran);
    }

    @Test
    public void uncaughtCoroutineFailureReachesTheThreadHandler() {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler previous = thread.getUncaughtExceptionHandler();
        List<Throwable> reported = new ArrayList<>();
        thread.setUncaughtExceptionHandler((t, e) -> reported.add(e));
        try {
            IllegalStateException failure = new IllegalStateException("boom");
            CoroutineDispatchTask task = new CoroutineDispatchTask(EmptyContext.INSTANCE, (scope, continuation) -> {
                throw failure;
            });
            task.start();
            assertEquals(List.of(failure), reported);
            assertTrue(failure.getSuppressed()[0] instanceof DiagnosticContextException);
        } finally {
            thread.setUncaughtExceptionHandler(previous);
        }
    }
}
