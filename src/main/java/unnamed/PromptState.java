/*
 * One live prompt, from tryStart until it ends. The first completion wins: it stores the outcome,
 * wakes await() and runs the finish listeners once, in the order they were added; a listener
 * added after the end runs at once. Each display of the prompt is a PhonePromptRequest; only the
 * latest one (activeRequest) is current.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PromptState {
    public final Object lock = new Object();
    public final String id;
    public final Object source;
    public final PromptChannel request;
    /** On the PromptDefaults clock. */
    public final long deadline;
    public final Function0 nonceSupplier;
    /** Whether the prompt still belongs to a live task run; an answer given after it fails is stale. */
    public final Function0 check;
    public PromptSurface mode;
    public PhonePromptRequest activeRequest;
    public PromptOutcome outcome;
    private final ArrayList<Function1> listeners = new ArrayList<>();

    public PromptState(String id, Object source, PromptChannel request, long deadline, Function0 nonceSupplier,
            Function0 check) {
        this.id = id;
        this.source = source;
        this.request = request;
        this.deadline = deadline;
        this.nonceSupplier = nonceSupplier;
        this.check = check;
    }

    public final boolean isPending() {
        synchronized (lock) {
            return outcome == null;
        }
    }

    public final boolean isCurrent(PhonePromptRequest display) {
        synchronized (lock) {
            return outcome == null && activeRequest == display;
        }
    }

    /** Ends the prompt as stopped; false when it had already ended. */
    public final boolean cancel(String reason) {
        return finish(new PromptOutcome(OutcomeStatus.STOPPED, reason, null));
    }

    /** Kotlin's default-argument form; every argument is given. */
    public static boolean complete(PromptState state, OutcomeStatus status, String reason, Throwable error, int mask) {
        return state.finish(new PromptOutcome(status, reason, error));
    }

    public final boolean finish(PromptOutcome result) {
        ArrayList<Function1> toRun;
        synchronized (lock) {
            if (outcome != null) {
                return false;
            }
            outcome = result;
            activeRequest = null;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
            lock.notifyAll();
        }
        for (Function1 listener : toRun) {
            listener.invoke(result);
        }
        return true;
    }

    public final void onFinish(Function1 listener) {
        PromptOutcome done;
        synchronized (lock) {
            done = outcome;
            if (done == null) {
                listeners.add(listener);
                return;
            }
        }
        listener.invoke(done);
    }

    /** Blocks until the prompt ends; past the deadline it ends as TIMEOUT. */
    public final PromptOutcome await() {
        synchronized (lock) {
            while (outcome == null) {
                long left = deadline - PromptDefaults.INSTANCE.invoke();
                if (left <= 0) {
                    break;
                }
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        if (Thread.currentThread().isInterrupted()) {
            cancel("interrupted");
        } else {
            complete(this, OutcomeStatus.TIMEOUT, "timeout", null, 0);
        }
        synchronized (lock) {
            return outcome;
        }
    }
}
