/*
 * Records prepare and ready times, reports startup phases against an optional start time, and lets
 * non-main threads wait for a condition in bounded slices. buildStartupReport turns the three
 * timestamps and the current elapsed-realtime clock into a text summary. waitUntil and
 * waitForCondition poll a caller-supplied condition while waiting on the shared lock monitor. Both
 * return at once on the main thread, and each wait is capped at 50 or 100 ms so the condition is
 * rechecked regularly.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class StartupTracker {
    public final Object lock;
    // The app start time read by buildStartupReport; null when it is not known.
    public final Long startTime;
    /**
     * Zero means not yet recorded; the fields are volatile because buildStartupReport reads them
     * without holding the lock.
     */
    public volatile long prepareTimeMs;
    public volatile long readyTimeMs;

    public StartupTracker() {
        this(null);
    }

    public StartupTracker(Long startTime) {
        this.lock = new Object();
        this.startTime = startTime;
    }

    public static String buildStartupReport(StartupTracker tracker) {
        long now = SystemClock.elapsedRealtime();
        // Returns null until both times are set and the clock has reached readyTimeMs.
        if (tracker.prepareTimeMs == 0 || tracker.readyTimeMs == 0 || now < tracker.readyTimeMs) {
            return null;
        }
        java.lang.Long entryTime = tracker.startTime;
        long prepareTimeMs = tracker.prepareTimeMs;
        long readyTimeMs = tracker.readyTimeMs;
        ArrayList list = new ArrayList();
        if (entryTime != null) {
            long entry = entryTime;
            // The app phase appears only for a start time in [1, prepareTimeMs] that is less than
            // 30000 ms before prepare; for example start 1000, prepare 2500, ready 4000 and now
            // 4500 give "app 1500", "prepare 1500" and "500".
            if (1 <= entry && entry <= prepareTimeMs && prepareTimeMs - entryTime < 30000L) {
                list.add("app " + (prepareTimeMs - entryTime.longValue()) + "");
            }
        }
        list.add("prepare " + (readyTimeMs - prepareTimeMs) + "");
        list.add("" + (now - readyTimeMs) + "");
        // The parts are joined with ", " and placed after the startup prefix.
        String joined = ListUtils.joinToString(list, ", ", null, null, null, 62);
        return "[dsh-app] startup: ".concat(joined);
    }

    public void waitUntil(long timeoutMs, Function0 condition) {
        // Returns immediately when called on the main looper's thread, so that thread never blocks
        // here.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            return;
        }
        // Each pass waits the smaller of 50 ms and the time left, so timeoutMs 120 gives waits of
        // at most about 50, 50 and 20 ms unless the condition turns true first.
        long deadline = SystemClock.uptimeMillis() + timeoutMs;
        try {
            synchronized (this.lock) {
                while (true) {
                    long remaining = deadline - SystemClock.uptimeMillis();
                    if (remaining <= 0) break;
                    if ((Boolean) condition.invoke()) break;
                    java.lang.Object monitor = this.lock;
                    long waitDuration = Math.min(remaining, 50L);
                    monitor.wait(waitDuration);
                }
            }
        } catch (InterruptedException e) {
            // InterruptedException is rethrown unchecked through sneakyThrow, so the method needs
            // no throws clause.
            throw sneakyThrow(e);
        }
    }

    /**
     * Phase one waits while prepareTimeMs still equals expectedPrepare, within appBudgetMs of the
     * call and an absolute 3000 ms cap, and returns outright on timeout or when the condition
     * holds. Phase two then waits until readyTimeMs plus prepareBudgetMs, still under the same
     * cap.
     */
    public void waitForCondition(long expectedPrepare, long appBudgetMs, long prepareBudgetMs, Function0 condition) {
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            return;
        }
        long startTime = SystemClock.uptimeMillis();
        long absoluteDeadline = startTime + 3000L;
        try {
            synchronized (this.lock) {
                while (this.prepareTimeMs == expectedPrepare) {
                    // The app budget never extends past the 3000 ms cap; for example appBudgetMs
                    // 5000 is cut to 3000.
                    long effectiveDeadline = Math.min(startTime + appBudgetMs, absoluteDeadline);
                    long remaining = effectiveDeadline - SystemClock.uptimeMillis();
                    if (remaining <= 0) return;
                    if ((Boolean) condition.invoke()) return;
                    java.lang.Object monitor = this.lock;
                    long wait = Math.min(remaining, 100L);
                    monitor.wait(wait);
                }
                while (true) {
                    long now = SystemClock.uptimeMillis();
                    if (now >= absoluteDeadline) break;
                    if ((Boolean) condition.invoke()) break;
                    long effectiveDeadline = this.readyTimeMs + prepareBudgetMs;
                    long remaining = effectiveDeadline - now;
                    if (remaining <= 0) break;
                    java.lang.Object monitor = this.lock;
                    long maxWait = Math.min(absoluteDeadline - now, 100L);
                    // Each wait is bounded by the budget deadline, by the time left before the
                    // 3000 ms cap, and by 100 ms.
                    long wait = Math.min(remaining, maxWait);
                    long clampedWait = wait < 1 ? 1 : wait;
                    monitor.wait(clampedWait);
                }
            }
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is unchecked at runtime, so the original exception propagates unchanged
        // and no value is ever returned.
        throw (T) thrown;
    }
}
