/*
 * The prompts of one coordinator. At most one prompt is live at a time (current); a prompt
 * started with a request id is also listed in entries, as (source, state), until it ends, so it
 * can be cancelled by that id. A started prompt ends as TIMEOUT at its deadline.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PromptRegistry {
    public Function0 defaults;
    public Function0 history;
    public Object lock;
    public LinkedHashMap<String, EventEntry> entries;
    public PromptState current;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Stops the live prompt, if any (the screen turned off: nothing on it can be answered); a null reason means "stale". */
    public final boolean cancel(String reason) {
        PromptState live;
        synchronized (lock) {
            live = current;
        }
        return live != null && live.cancel(reason != null ? reason : "stale");
    }

    /** Starts a prompt, or gives null while another one is live or the id is taken. */
    public final PromptState tryStart(String id, Object source, PromptChannel request, long timeoutMs, Function0 check) {
        PromptState state;
        synchronized (lock) {
            if (current != null && current.isPending()) {
                return null;
            }
            if (id != null && entries.containsKey(id)) {
                return null;
            }
            long deadline = ((Number) defaults.invoke()).longValue() + timeoutMs;
            state = new PromptState(id, source, request, deadline, history, check);
            current = state;
            if (id != null) {
                entries.put(id, new EventEntry(source, state));
            }
        }
        Runnable timeout = () -> PromptState.complete(state, OutcomeStatus.TIMEOUT, "timeout", null, 0);
        state.onFinish(outcome -> {
            handler.removeCallbacks(timeout);
            synchronized (lock) {
                if (current == state) {
                    current = null;
                }
                if (id != null) {
                    entries.remove(id);
                }
            }
            return Unit.INSTANCE;
        });
        handler.postDelayed(timeout, timeoutMs);
        return state;
    }
}
